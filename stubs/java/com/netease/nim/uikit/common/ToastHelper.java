/*
 * Stand-in for the IM UI kit (an outside library that no registry serves): its toast helper,
 * showing the app's own toast.
 */
package com.netease.nim.uikit.common;

import android.content.Context;

import com.zendaren.commonlib.util.ToastUtil.ToastUtils;

public class ToastHelper {

    public static void showToast(Context context, String text) {
        ToastUtils.showToast(context, text);
    }

    public static void showToast(Context context, int resId) {
        ToastUtils.showToast(context, resId);
    }
}
