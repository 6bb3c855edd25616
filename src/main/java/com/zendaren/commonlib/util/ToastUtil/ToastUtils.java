/*
 * Static helpers that show a centred CustomToast, short or long, for a message string or a string
 * resource. Each string variant builds and shows the toast inside a try block and prints any
 * exception instead of passing it to the caller.
 */
package com.zendaren.commonlib.util.ToastUtil;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    /**
     * 短时间的Toast
     *
     * @param msg
     */
    public static void showToast(final Context context, final String msg) {
        try {
            CustomToast.makeText(context, msg, Toast.LENGTH_SHORT, 0, 0).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 长时间的Toast
     *
     * @param msg
     */
    public static void showLongToast(final Context context, final String msg) {
        try {
            CustomToast.makeText(context, msg, Toast.LENGTH_LONG, 0, 0).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 短时间的Toast
     *
     * @param msg
     */
    public static void showShortToast(final Context context, final String msg) {
        try {
            CustomToast.makeText(context, msg, Toast.LENGTH_SHORT, 0, 0).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 资源文件短时间的Toast
     *
     * @param context
     * @param msg
     */
    public static void showToast(final Context context, final int msg) {
        // Turns the resource id into text first, then follows the same short, centred path as the
        // String overload.
        String message = context.getString(msg);
        showToast(context, message);
    }
}
