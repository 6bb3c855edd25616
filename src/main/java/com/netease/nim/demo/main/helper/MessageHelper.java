package com.netease.nim.demo.main.helper;

import android.text.TextUtils;

import com.netease.nimlib.sdk.msg.model.SystemMessage;

/**
 * Texts of the IM system messages about friends.
 */
public class MessageHelper {

    /**
     * What the notice tells about its sender, with the words of a request after a colon, e.g.
     * "ann added you as a friend: Hi, I'm Ann".
     */
    public static String getVerifyNotificationText(SystemMessage message) {
        String from = message.getFromAccount();
        String text;
        switch (message.getType()) {
            case FRIEND_ADDED:
                text = from + " added you as a friend";
                break;
            case FRIEND_REQUEST:
                text = from + " asks to be your friend";
                break;
            case FRIEND_REQUEST_ACCEPTED:
                text = from + " accepted your friend request";
                break;
            default:
                text = from + " declined your friend request";
                break;
        }
        return TextUtils.isEmpty(message.getContent()) ? text : text + ": " + message.getContent();
    }
}
