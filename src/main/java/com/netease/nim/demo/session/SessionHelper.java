package com.netease.nim.demo.session;

import android.content.Context;
import android.content.Intent;

/**
 * Opens chats.
 */
public class SessionHelper {

    /**
     * The UI kit's chat screen, named rather than linked: it comes with the kit's session part.
     */
    static final String P2P_MESSAGE_ACTIVITY = "com.netease.nim.uikit.business.session.activity.P2PMessageActivity";

    /**
     * The one-to-one chat with account, in extra "account".
     */
    public static void startP2PSession(Context context, String account) {
        Intent intent = new Intent();
        intent.setClassName(context, P2P_MESSAGE_ACTIVITY);
        intent.putExtra("account", account);
        context.startActivity(intent);
    }
}
