/*
 * Stores the IM account and token as strings in the "im_login" SharedPreferences file of the app
 * context. Each getter returns null when nothing is saved. Saves use commit, so each write reaches
 * disk before the call returns.
 */
package com.netease.nim.demo.config.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.zendaren.commonlib.util.AppUtils;

/**
 * The saved IM login, kept so that a restart resumes it.
 */
public class Preferences {

    private static final String KEY_USER_ACCOUNT = "account";
    private static final String KEY_USER_TOKEN = "token";

    public static void saveUserAccount(String account) {
        sp().edit().putString(KEY_USER_ACCOUNT, account).commit();
    }

    public static String getUserAccount() {
        return sp().getString(KEY_USER_ACCOUNT, null);
    }

    public static void saveUserToken(String token) {
        sp().edit().putString(KEY_USER_TOKEN, token).commit();
    }

    public static String getUserToken() {
        return sp().getString(KEY_USER_TOKEN, null);
    }

    /**
     * The file is fetched anew on every call, so the AppUtils context must already be available.
     */
    private static SharedPreferences sp() {
        return AppUtils.getContext().getSharedPreferences("im_login", Context.MODE_PRIVATE);
    }
}
