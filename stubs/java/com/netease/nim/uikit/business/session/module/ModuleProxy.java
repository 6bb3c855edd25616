/*
 * Stand-in for the IM UI kit (an outside library that no registry serves): how a chat screen's parts
 * send through the screen.
 */
package com.netease.nim.uikit.business.session.module;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public interface ModuleProxy {
    /** Sends the message to the session and shows it; false if it could not be sent. */
    boolean sendMessage(IMMessage msg);
}
