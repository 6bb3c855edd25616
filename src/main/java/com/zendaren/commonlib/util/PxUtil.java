/*
 * Converts dp to pixels with the app context's density, rounded to the nearest pixel.
 */
package com.zendaren.commonlib.util;

public class PxUtil {

    public static int dp2px(int dp) {
        return ScreenUtil.dip2px(AppUtils.getContext(), dp);
    }
}
