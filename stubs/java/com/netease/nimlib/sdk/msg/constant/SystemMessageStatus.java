/*
 * Stand-in for the IM SDK (its vendor's IM servers cannot be reached here, and no registry serves
 * the SDK): part of its small in-process replacement, see ImWorld.
 */
package com.netease.nimlib.sdk.msg.constant;

/** A friend request's answer: init until ackAddFriendRequest passes or declines it. */
public enum SystemMessageStatus {
    init, passed, declined
}
