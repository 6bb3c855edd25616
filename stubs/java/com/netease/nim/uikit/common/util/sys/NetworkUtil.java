/*
 * Stand-in for the IM UI kit (an outside library that no registry serves): its network check,
 * the app's own.
 */
package com.netease.nim.uikit.common.util.sys;

import android.content.Context;

public class NetworkUtil {

    public static boolean isNetAvailable(Context context) {
        return com.zendaren.commonlib.util.NetworkUtil.isNetworkConnected();
    }
}
