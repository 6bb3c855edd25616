/*
 * Formats timestamps given in seconds since the epoch as date or time strings, using the locale
 * from TimeUtil. It also formats a count of seconds as a clock-style duration.
 */
package com.melletix.news_lib.utils;

import android.text.TextUtils;

import com.zendaren.commonlib.util.LogUtil;
import com.zendaren.commonlib.util.TimeUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DataUtil {

    /**
     * The argument is in seconds and is multiplied by 1000 in long arithmetic, because Date takes
     * milliseconds. The pattern is fixed to month/day plus hours and minutes, and "0" is returned
     * if formatting throws.
     */
    public static String getNewsLong2StrTime(long time) {
        try {
            Date data = new Date(time * 1000);
            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd HH:mm", TimeUtil.getCurrentLocal());
            return sdf.format(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "0";
    }

    public static String getNewsLong2StrTime(long time, String strFormat) {
        // A null or empty pattern falls back to hours, minutes and seconds. An invalid pattern
        // makes the SimpleDateFormat constructor throw IllegalArgumentException, which is caught,
        // so the method returns "0".
        if (TextUtils.isEmpty(strFormat)) {
            strFormat = "HH:mm:ss";
        }
        try {
            Date data = new Date(time * 1000);
            SimpleDateFormat sdf = new SimpleDateFormat(strFormat, TimeUtil.getCurrentLocal());
            return sdf.format(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "0";
    }

    /**
     * Hours are added only when the value is 3600 or more, and they are not zero-padded. Minutes
     * and seconds always get two digits, so 65 gives "01:05".
     */
    public static String getMMSSDurationByInt(int time) {
        LogUtil.i("zhang", "duration :" + time);
        // Minutes wrap at 60 and an hour or more goes in front. For example, 3725 seconds gives
        // "1:02:05".
        int minute = time / 60 % 60;
        StringBuffer timeText = new StringBuffer();
        if (time >= 3600) timeText.append(time / 3600).append(":");
        if (minute < 10) {
            timeText.append("0").append(minute).append(":");
        } else {
            timeText.append(minute).append(":");
        }

        int second = time % 60;
        if (second < 10) {
            timeText.append("0").append(second);
        } else {
            timeText.append(second);
        }
        return timeText.toString();
    }

}
