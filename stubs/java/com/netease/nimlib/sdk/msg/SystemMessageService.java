/*
 * Stand-in for the IM SDK (its vendor's IM servers cannot be reached here, and no registry serves
 * the SDK): part of its small in-process replacement, see ImWorld.
 */
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.msg.model.SystemMessage;

import java.util.List;

/** System messages of the logged-in account. */
public interface SystemMessageService {
    /** Latest first. */
    InvocationFuture<List<SystemMessage>> querySystemMessages();

    int querySystemMessageUnreadCountBlock();

    void resetSystemMessageUnreadCount();
}
