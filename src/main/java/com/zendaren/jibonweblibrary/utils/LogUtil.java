/*
 * Writes info and debug lines to logcat; a null message is logged as the text "null".
 */
package com.zendaren.jibonweblibrary.utils;

import android.util.Log;

/**
 * The web library's log lines.
 */
public class LogUtil {

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
