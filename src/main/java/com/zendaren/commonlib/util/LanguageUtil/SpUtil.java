package com.zendaren.commonlib.util.LanguageUtil;

import android.content.Context;
import android.content.SharedPreferences;

import com.zendaren.commonlib.util.AppUtils;

/**
 * The app's language choice ("language": "en", "bn" or empty for the system's).
 */
public class SpUtil {

    private static final String NAME = "language_setting";
    private final SharedPreferences sp;

    /**
     * The app's store whatever context is given: MapActivity passes itself from attachBaseContext,
     * before it has a base to ask.
     */
    private SpUtil(Context context) {
        sp = AppUtils.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static SpUtil getInstance(Context context) {
        return new SpUtil(context);
    }

    public String getString(String key) {
        return sp.getString(key, "");
    }

    public void putString(String key, String value) {
        sp.edit().putString(key, value).commit();
    }

    public static String getLocalLanguage() {
        return getInstance(AppUtils.getContext()).getString("language");
    }
}
