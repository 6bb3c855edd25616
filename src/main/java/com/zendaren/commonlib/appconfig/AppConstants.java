package com.zendaren.commonlib.appconfig;

import com.zendaren.commonlib.util.LogUtil;
import com.zendaren.commonlib.util.ShPrUtil;

import java.util.HashMap;
import java.util.Map;

public class AppConstants {
    /**
     * Filled from manifest meta-data by ConfigUtil.initCommonConfig; false until that runs.
     */
    private static boolean APP_DEBUG;
    private static boolean APP_DEV;
    private static final boolean APP_USER_HTTPS = false;
    private static final boolean APP_USER_HTTPS_QA = false;

    public static boolean isAppDebug() {
        return APP_DEBUG;
    }

    public static void setAppDebug(boolean appDebug) {
        APP_DEBUG = appDebug;
    }

    public static boolean isAppDev() {
        return APP_DEV;
    }

    public static void setAppDev(boolean appDev) {
        APP_DEV = appDev;
    }


    // mete data
    public final static String MELLETIX_ENV_DEV = "MELLETIX_ENV_DEV";
    public final static String MELLETIX_ENV_DEBUG = "MELLETIX_ENV_DEBUG";


    /**
     * Builds a new map on every call, so callers may add headers freely.
     */
    public static Map<String, String> headerMap() {
        Map<String, String> m = new HashMap<String, String>();
        // readUserInfo() is dereferenced directly, so it must never return null.
        String authcode = ShPrUtil.readUserInfo().getAuthcode();
        // A null authcode becomes empty so the header is always sent and the log check below
        // cannot throw.
        if (authcode == null) {
            authcode = "";
        }
        // Logs only whether an authcode exists, never its value.
        LogUtil.e("++++++++++++", "authcode" + (authcode.isEmpty() ? "" : "****"));
        m.put("authcode", authcode);
        return m;
    }


    private static String getHttpPrefix(boolean userHttps) {
        if (userHttps) {
            return "http://";
        }
        return "http://";
    }

    private static String getHttpPrefixQA(boolean userHttps) {
        if (userHttps) {
            return "http://";
        }
        return "http://";
    }

    //个人信息
    public final static String KEY_PERSONIN = "KEY_PERSONIN";
    public final static String KEY_AUTHCODE = "KEY_AUTHCODE";

    public final static String KEY_PRIVATEURL = "KEY_PRIVATEURL";
    public final static String KEY_PUBURL = "KEY_PUBURL";

    
    public final static String KEY_MY_USER_INFO = "KEY_MY_USER_INFO";
    public final static String KEY_USER_INFO = "KEY_USER_INFO";


}
