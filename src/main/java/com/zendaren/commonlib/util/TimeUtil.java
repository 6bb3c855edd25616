package com.zendaren.commonlib.util;

import android.text.TextUtils;

import com.zendaren.commonlib.util.LanguageUtil.SpUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {

    public static String formatTime2String(long seconds) {
        return formatTime2String(seconds, true);
    }

    /**
     * A time given in seconds as month, day and clock time, or as the full date when withClock is
     * false.
     */
    public static String formatTime2String(long seconds, boolean withClock) {
        String pattern = withClock ? "MM/dd HH:mm" : "yyyy/MM/dd";
        return new SimpleDateFormat(pattern, getCurrentLocal()).format(new Date(seconds * 1000));
    }

    /**
     * The locale of the language chosen in the app, else the system's.
     */
    public static Locale getCurrentLocal() {
        String language = SpUtil.getLocalLanguage();
        return TextUtils.isEmpty(language) ? Locale.getDefault() : new Locale(language);
    }
}
