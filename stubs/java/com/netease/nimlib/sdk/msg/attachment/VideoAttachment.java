/*
 * Stand-in for the IM SDK (its vendor's IM servers cannot be reached here, and no registry serves
 * the SDK): part of its small in-process replacement, see ImWorld.
 */
package com.netease.nimlib.sdk.msg.attachment;

import org.json.JSONObject;

/** The file of a video message. */
public class VideoAttachment implements MsgAttachment {
    private final String path;

    public VideoAttachment(String path) {
        this.path = path;
    }

    @Override
    public String toJson(boolean send) {
        return "{\"path\":" + JSONObject.quote(path) + "}";
    }
}
