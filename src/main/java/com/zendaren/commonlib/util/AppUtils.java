/*
 * Gathers static helpers around the application context: resource strings, image loading, version
 * and manifest lookups, date formatting and parsing, version comparison, a double-click guard and
 * logout. When no context is passed, they take it from the application singleton.
 * isFastDoubleClick keeps one timestamp shared by every caller.
 */
package com.zendaren.commonlib.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zendaren.commonlib.appconfig.AppConstants;
import com.zendaren.commonlib.appliaction.BaseApplication;
import com.zendaren.commonlib.manager.ActivityManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class AppUtils {

    /**
     * Time of the last isFastDoubleClick call, in milliseconds; there is one value for the whole
     * app, so a click on any control counts against the next.
     */
    private static long lastClickTime;

    public static Context getContext() {
        return BaseApplication.getInstance();
    }

    public static String getString(Context context, int resId) {
        return context.getResources().getString(resId);
    }

    public static void loadImage(Context context, String url, RequestOptions options, ImageView imageView) {
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    public static String getVersionName() {
        try {
            Context context = getContext();
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package name yields an empty string rather than an exception.
            return "";
        }
    }

    /**
     * Formats a time given in seconds.
     */
    public static String timestampFormat(long seconds, String pattern) {
        // Date wants milliseconds, so 90 seconds becomes 90000 ms; passing milliseconds here would
        // land far in the future.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(seconds * 1000));
    }

    /**
     * Ends the session: forgets the login (other flags such as "isKick" stay), closes every screen
     * and opens the welcome screen.
     */
    public static void logout(Context context) {
        ShPrUtil.clearLogin(context);
        ActivityManager.getScreenManager().popAllActivity();
        ARouter.getInstance().build("/login/LoginTopActivity").navigation();
    }

    /**
     * True for a second click within half a second of the last one.
     */
    public static boolean isFastDoubleClick() {
        long now = System.currentTimeMillis();
        // Clicks at 1000 and 1400 ms give 400 < 500, so the second is fast; the timestamp updates
        // on every call, so a third click at 1800 is fast too.
        boolean fast = now - lastClickTime < 500;
        lastClickTime = now;
        return fast;
    }

    public static int dip2px(Context context, int dp) {
        return ScreenUtil.dip2px(context, dp);
    }

    public static boolean isAppDebug() {
        return AppConstants.isAppDebug();
    }

    public static int[] getScreenWH() {
        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    /**
     * A value of the application's manifest meta-data, or null.
     */
    public static Object getMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            // A manifest without any meta-data leaves metaData null, hence the check; a missing
            // key also gives null.
            return metaData == null ? null : metaData.get(key);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static Calendar stringToCalendar(String date, String pattern) {
        Calendar calendar = Calendar.getInstance();
        try {
            // If parsing fails, the stack trace is printed and the calendar keeps the current
            // time, so callers cannot tell a bad string from now.
            calendar.setTime(new SimpleDateFormat(pattern, Locale.getDefault()).parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return calendar;
    }

    public static String dateToString(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * Compares dotted versions part by part: below 0 when b is newer than a, 0 when equal.
     */
    public static int compareVersion(String a, String b) {
        // split takes a regex, so the dot is escaped; an unescaped dot would match every
        // character.
        String[] as = a.split("\\.");
        String[] bs = b.split("\\.");
        // Missing parts count as 0: "1.2" vs "1.10" compares 2 with 10 and returns -1, while "1.0"
        // vs "1" returns 0.
        for (int i = 0; i < Math.max(as.length, bs.length); i++) {
            int x = i < as.length ? parse(as[i]) : 0;
            int y = i < bs.length ? parse(bs[i]) : 0;
            if (x != y) {
                return x < y ? -1 : 1;
            }
        }
        return 0;
    }

    private static int parse(String part) {
        try {
            // Non-numeric parts such as "3beta" parse as 0, so "1.3beta" equals "1.0".
            return Integer.parseInt(part.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
