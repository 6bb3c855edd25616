package com.netease.nim.demo;

import com.netease.nim.demo.config.preference.UserPreferences;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;

/**
 * The IM account of the running session (null when logged out of IM), and the default status-bar
 * notification config.
 */
public class DemoCache {

    private static String account;

    public static String getAccount() {
        return account;
    }

    public static void setAccount(String account) {
        DemoCache.account = account;
    }

    /**
     * A new config that rings and vibrates as the user's switches say.
     */
    public static StatusBarNotificationConfig getNotificationConfig() {
        StatusBarNotificationConfig config = new StatusBarNotificationConfig();
        config.ring = UserPreferences.getRingToggle();
        config.vibrate = UserPreferences.getVibrateToggle();
        return config;
    }
}
