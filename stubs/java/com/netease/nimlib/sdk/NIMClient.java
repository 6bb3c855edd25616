/*
 * Stand-in for the IM SDK (its vendor's IM servers cannot be reached here, and no registry serves
 * the SDK): its entry point, over the in-process ImWorld.
 */
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.sdk.auth.LoginInfo;

public class NIMClient {

    /**
     * The process start: a fresh client (no login, no observers) on the same world, then, given a
     * saved login, that account logged in again.
     */
    public static void init(Context context, LoginInfo info, SDKOptions options) {
        ImWorld.restartClient(options == null ? null : options.statusBarNotificationConfig);
        if (info != null) {
            ImWorld.INSTANCE.login(info);
        }
    }

    /** Every service, usable before login. */
    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> clazz) {
        if (!clazz.isInstance(ImWorld.INSTANCE)) {
            throw new IllegalArgumentException("not an IM service: " + clazz.getName());
        }
        return (T) ImWorld.INSTANCE;
    }

    /** Notifications are only recorded here (ImWorld.notificationToggle). */
    public static void toggleNotification(boolean on) {
        ImWorld.notificationToggle = on;
    }

    public static void updateStatusBarNotificationConfig(StatusBarNotificationConfig config) {
        ImWorld.statusBarConfig = config;
    }
}
