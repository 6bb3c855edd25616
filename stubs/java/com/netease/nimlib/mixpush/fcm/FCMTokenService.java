/*
 * Stand-in for the IM SDK (its vendor's IM servers cannot be reached here, and no registry serves
 * the SDK): part of its small in-process replacement, see ImWorld.
 */
package com.netease.nimlib.mixpush.fcm;

/** The push token of this device: none, as this host has no push service. */
public class FCMTokenService {
    public static String getExistToken() {
        return null;
    }
}
