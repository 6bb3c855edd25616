/*
 * Stand-in for the IM SDK (its vendor's IM servers cannot be reached here, and no registry serves
 * the SDK): part of its small in-process replacement, see ImWorld.
 */
package com.netease.nimlib.sdk.friend.constant;

/** DIRECT_ADD makes friends at once; VERIFY_REQUEST asks the other account first. */
public enum VerifyType {
    DIRECT_ADD, VERIFY_REQUEST
}
