/*
 * Stand-in for the IM SDK (its vendor's IM servers cannot be reached here, and no registry serves
 * the SDK): part of its small in-process replacement, see ImWorld.
 */
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

/** The typed content of a non-text message; travels with its message, so it is Serializable. */
public interface MsgAttachment extends Serializable {
    String toJson(boolean send);
}
