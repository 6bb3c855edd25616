/*
 * Converts between objects and JSON through one shared Gson; pretty output instead builds a fresh
 * pretty-printing Gson on each call.
 */
package com.zendaren.commonlib.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class GsonUtils {

    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }

    public static String toJson(Object object, boolean pretty) {
        return pretty ? new GsonBuilder().setPrettyPrinting().create().toJson(object) : GSON.toJson(object);
    }
}
