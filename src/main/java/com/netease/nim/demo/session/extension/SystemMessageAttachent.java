/*
 * Models a custom attachment with type code 8 that carries button text, a message type and message
 * content. parseData fills the three fields from a JSON object, and packData writes them back
 * under the same keys (button, msg_type, msg), so a packed attachment parses back to the same
 * values.
 */
package com.netease.nim.demo.session.extension;

import com.alibaba.fastjson.JSONObject;

public class SystemMessageAttachent extends CustomAttachment {
    protected String button; //btn文字
    protected int msg_type;
    protected String msg; //内容

    public int getMsg_type() {
        return msg_type;
    }

    public void setMsg_type(int msg_type) {
        this.msg_type = msg_type;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    SystemMessageAttachent() {
        super(8);
    }

    public String getButton() {
        return button;
    }

    public void setButton(String button) {
        this.button = button;
    }

    @Override
    protected void parseData(JSONObject data) {
        // getInteger returns a boxed Integer, so a payload that lacks msg_type throws when it is
        // unboxed into the int field.
        msg_type = data.getInteger("msg_type");
        button = data.getString("button");
        msg = data.getString("msg");
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        try {
            data.put("button", button);
            data.put("msg_type", msg_type);
            data.put("msg", msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    @Override
    public String toJson(boolean send) {
        return super.toJson(send);
    }
}
