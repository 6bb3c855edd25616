/*
 * Holds a burn-after-reading message's text as its attachment and writes it as a one-key fastjson
 * object {"content": text}. The send flag does not change the output.
 */
package com.netease.nim.demo.session.extension;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/**
 * The text of a burn-after-reading message, carried as the message's attachment.
 */
public class BurnTextAttachment implements MsgAttachment {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String toJson(boolean send) {
        // A null content is still put. fastjson's default output then leaves the key out.
        JSONObject data = new JSONObject();
        data.put("content", content);
        return data.toJSONString();
    }
}
