/*
 * Keeps notification settings in the "im_user_settings" SharedPreferences file. The three boolean
 * switches read as true until set. The StatusBarNotificationConfig is stored as JSON through
 * GsonUtils. Every setter writes with commit and blocks until the value is on disk.
 */
package com.netease.nim.demo.config.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.zendaren.commonlib.util.AppUtils;
import com.zendaren.commonlib.util.GsonUtils;

/**
 * The user's message notification settings: the three switches (all on until changed) and the
 * status-bar config handed to the IM SDK (null until first saved).
 */
public class UserPreferences {

    /**
     * These key names are what the stored file holds, so renaming one loses the value saved under
     * the old name.
     */
    private static final String KEY_NOTIFICATION = "notification_toggle";
    private static final String KEY_RING = "ring_toggle";
    private static final String KEY_VIBRATE = "vibrate_toggle";
    private static final String KEY_STATUS_CONFIG = "status_config";

    public static boolean getNotificationToggle() {
        return sp().getBoolean(KEY_NOTIFICATION, true);
    }

    public static void setNotificationToggle(boolean on) {
        sp().edit().putBoolean(KEY_NOTIFICATION, on).commit();
    }

    public static boolean getRingToggle() {
        return sp().getBoolean(KEY_RING, true);
    }

    public static void setRingToggle(boolean on) {
        sp().edit().putBoolean(KEY_RING, on).commit();
    }

    public static boolean getVibrateToggle() {
        return sp().getBoolean(KEY_VIBRATE, true);
    }

    public static void setVibrateToggle(boolean on) {
        sp().edit().putBoolean(KEY_VIBRATE, on).commit();
    }

    public static StatusBarNotificationConfig getStatusConfig() {
        String json = sp().getString(KEY_STATUS_CONFIG, null);
        // An empty stored string is treated like a missing one and yields null, so it never
        // reaches the JSON parser.
        return TextUtils.isEmpty(json) ? null : GsonUtils.fromJson(json, StatusBarNotificationConfig.class);
    }

    public static void setStatusConfig(StatusBarNotificationConfig config) {
        sp().edit().putString(KEY_STATUS_CONFIG, GsonUtils.toJson(config, false)).commit();
    }

    private static SharedPreferences sp() {
        return AppUtils.getContext().getSharedPreferences("im_user_settings", Context.MODE_PRIVATE);
    }
}
