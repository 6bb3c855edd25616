/*
 * Stand-in for the IM UI kit (an outside library that no registry serves): what the app adds to
 * the kit's chat screen: input-panel actions, title-bar buttons, the message a typed text is sent
 * as, and what a tap on a message opens.
 */
package com.netease.nim.uikit.api.model.session;

import android.content.Context;
import android.view.View;

import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;

public class SessionCustomization {

    public ArrayList<BaseAction> actions = new ArrayList<>();

    public ArrayList<OptionsButton> buttons = new ArrayList<>();

    public IMMessage createTextMessage(Container container, String text) {
        return MessageBuilder.createTextMessage(container.account, container.sessionType, text);
    }

    /** A tap on a message that the kit does not open itself; true if it was handled. */
    public boolean onMessageClick(Container container, IMMessage message) {
        return false;
    }

    public abstract static class OptionsButton {
        public String title;

        public abstract void onClick(Context context, View view, String sessionId);
    }
}
