/*
 * Builds a SystemMessageAttachent, serializes it with toJson(true) and parses the result back to
 * check two things: the message type sits at the top level, and the button, msg_type and msg
 * fields sit under a nested data object.
 */
package com.netease.nim.demo.session.extension;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class SystemMessageAttachentTest {

    @Test
    public void aSentAttachmentCarriesItsTypeAndData() {
        SystemMessageAttachent attachment = new SystemMessageAttachent();
        attachment.setButton("Open");
        attachment.setMsg_type(3);
        attachment.setMsg("Your reward is ready");
        JSONObject json = JSON.parseObject(attachment.toJson(true));
        JSONObject data = json.getJSONObject("data");
        // The four read-back values are joined into one string so a single assertion covers them
        // all. The expected type of 8 comes from the attachment itself, since the test never sets
        // it.
        assertEquals("8 Open 3 Your reward is ready", json.getIntValue("type") + " " + data.getString("button") + " "
                + data.getIntValue("msg_type") + " " + data.getString("msg"));
    }
}
