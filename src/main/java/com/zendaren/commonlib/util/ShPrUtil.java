/*
 * Keeps all its data in one private preferences file, opened through the application context so
 * every caller reaches the same file. Beans are stored as JSON strings under AppConstants keys and
 * read back into their classes, while put and get store plain values whose Java type picks the
 * preference type. Every write uses commit, so the data is on disk before the method returns.
 */
package com.zendaren.commonlib.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.zendaren.commonlib.appconfig.AppConstants;
import com.zendaren.commonlib.model.bean.UrlBean.PrivateUrlBean;
import com.zendaren.commonlib.model.bean.UrlBean.PublicUrlBean;
import com.zendaren.commonlib.model.bean.UserInfoBean;

/**
 * The app's saved state: the login result (readUserInfo, with its authcode), the profile shown in
 * the "my" pages (getMyUserInfo), the H5 url lists and loose flags.
 */
public class ShPrUtil {

    private static final String NAME = "zendaren_user";

    private static SharedPreferences sp(Context context) {
        return context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    private static SharedPreferences sp() {
        return sp(AppUtils.getContext());
    }

    private static void saveJson(String key, Object bean) {
        // A null bean writes a null string, which SharedPreferences treats as removing the key, so
        // the matching read then returns null.
        sp().edit().putString(key, bean == null ? null : GsonUtils.toJson(bean, false)).commit();
    }

    private static <T> T readJson(String key, Class<T> cls) {
        String json = sp().getString(key, null);
        // A missing or empty value reads as null without calling Gson.
        return TextUtils.isEmpty(json) ? null : GsonUtils.fromJson(json, cls);
    }

    public static void saveUserInfo(UserInfoBean userInfo) {
        saveJson(AppConstants.KEY_USER_INFO, userInfo);
    }

    /**
     * The login result, or null when nobody is logged in.
     */
    public static UserInfoBean readUserInfo() {
        return readJson(AppConstants.KEY_USER_INFO, UserInfoBean.class);
    }

    public static void saveMyUserInfo(UserInfoBean userInfo) {
        saveJson(AppConstants.KEY_MY_USER_INFO, userInfo);
    }

    /**
     * The profile last fetched for the "my" pages, else the login result.
     */
    public static UserInfoBean getMyUserInfo() {
        UserInfoBean bean = readJson(AppConstants.KEY_MY_USER_INFO, UserInfoBean.class);
        // Falls back to the login result until a profile has been saved with saveMyUserInfo.
        return bean != null ? bean : readUserInfo();
    }

    public static void savePublicUrl(PublicUrlBean bean) {
        saveJson(AppConstants.KEY_PUBURL, bean);
    }

    public static PublicUrlBean getPublicUrl() {
        return readJson(AppConstants.KEY_PUBURL, PublicUrlBean.class);
    }

    public static void savePrivateUrl(PrivateUrlBean bean) {
        saveJson(AppConstants.KEY_PRIVATEURL, bean);
    }

    public static PrivateUrlBean getPrivateUrl() {
        return readJson(AppConstants.KEY_PRIVATEURL, PrivateUrlBean.class);
    }

    public static boolean isLogin() {
        // Logged in means the saved login result has a non-empty authcode; a null authcode also
        // counts as logged out.
        return !TextUtils.isEmpty(getAuthCode());
    }

    public static String getAuthCode() {
        UserInfoBean userInfo = readUserInfo();
        // With no saved login this returns the empty string, while a saved login passes on
        // whatever getAuthcode returns, null included.
        return userInfo == null ? "" : userInfo.getAuthcode();
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Any other type, String included, is stored as its text; a null value is stored as
            // the text "null".
            editor.putString(key, String.valueOf(value));
        }
        editor.commit();
    }

    /**
     * The saved value, or def when there is none; def's type picks the type read.
     */
    public static Object get(Context context, String key, Object def) {
        // The key must have been saved with the same type as def, because SharedPreferences throws
        // ClassCastException when the saved type differs.
        SharedPreferences sp = sp(context);
        if (def instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) def);
        } else if (def instanceof Integer) {
            return sp.getInt(key, (Integer) def);
        } else if (def instanceof Long) {
            return sp.getLong(key, (Long) def);
        } else if (def instanceof Float) {
            return sp.getFloat(key, (Float) def);
        }
        // A String def, or any other kind of def, reads the value as text; a null def gives null
        // when the key is absent.
        return sp.getString(key, def == null ? null : String.valueOf(def));
    }

    /**
     * Forgets everything saved here.
     */
    public static void clear(Context context) {
        sp(context).edit().clear().commit();
    }

    /**
     * Forgets the login and the profile, keeping the other flags.
     */
    public static void clearLogin(Context context) {
        // Also removes the private url list, while the public url list and the values saved with
        // put stay.
        sp(context).edit().remove(AppConstants.KEY_USER_INFO).remove(AppConstants.KEY_MY_USER_INFO)
                .remove(AppConstants.KEY_PRIVATEURL).commit();
    }
}
