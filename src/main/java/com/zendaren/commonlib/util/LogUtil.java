package com.zendaren.commonlib.util;

import android.util.Log;

/**
 * Log wrapper; prints only while isDebug is on (ConfigUtil sets it from the manifest flag).
 */
public class LogUtil {

    public static boolean isDebug = false;

    public static void i(String tag, String msg) {
        if (isDebug) Log.i(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        if (isDebug) Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        if (isDebug) Log.e(tag, String.valueOf(msg));
    }

    /**
     * Name of the method that called this one.
     */
    public static String currentMethod() {
        return Thread.currentThread().getStackTrace()[3].getMethodName();
    }
}
