/*
 * A contact-card attachment: account, nickname and title, given through the setters, are written
 * as one JSON object with those three keys. toJson produces the same output whether or not it is
 * for sending.
 */
package com.netease.nim.demo.session.extension;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/**
 * A contact card: the IM account and name of the user it introduces, and its title.
 */
public class BusinessCardAttachment implements MsgAttachment {
    private String account;
    private String nickname;
    private String title;

    public void setAccount(String account) {
        this.account = account;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toJson(boolean send) {
        // Any field never set stays null, and fastjson by default omits null values, so that key
        // is absent from the JSON.
        JSONObject data = new JSONObject();
        data.put("account", account);
        data.put("nickname", nickname);
        data.put("title", title);
        return data.toJSONString();
    }
}
