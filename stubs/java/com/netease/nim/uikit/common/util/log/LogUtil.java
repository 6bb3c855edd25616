/*
 * Stand-in for the IM UI kit (an outside library that no registry serves): its log helper,
 * writing through the app's own log helper.
 */
package com.netease.nim.uikit.common.util.log;

public class LogUtil {

    public static void i(String tag, String msg) {
        com.zendaren.commonlib.util.LogUtil.i(tag, msg);
    }
}
