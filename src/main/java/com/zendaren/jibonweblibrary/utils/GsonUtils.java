package com.zendaren.jibonweblibrary.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zendaren.jibonweblibrary.bean.CommonJsBean;

public class GsonUtils {

    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }

    /**
     * Reads a page message whose data is of the given class (the action's executor).
     */
    public static CommonJsBean fromJsonWeb(String json, Class<?> dataClass) {
        return GSON.fromJson(json, TypeToken.getParameterized(CommonJsBean.class, dataClass).getType());
    }
}
