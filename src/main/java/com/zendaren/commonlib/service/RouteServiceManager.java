package com.zendaren.commonlib.service;

import android.text.TextUtils;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.launcher.ARouter;

public class RouteServiceManager {

    private static final String TAG = "RouteServiceManager";

    /**
     * Obtain the service through a Class object
     *
     * @param service Class of service
     * @param <T>     T extends IProvider
     * @return T extends IProvider
     */
    public static <T extends IProvider> T provide(Class<T> service) {
        T target = null;
        try {
            // Any exception is printed and swallowed here, so callers must expect null.
            target = ARouter.getInstance().navigation(service);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return target;
    }

    /**
     * Obtain the service through a path
     *
     * @param service Class of service
     * @param path    path of service
     * @param <T>     T extends IProvider
     * @return T extends IProvider
     */
    public static <T extends IProvider> T provide(final Class<T> service, String path) {
        T target = null;
        // A null or empty path returns null without touching ARouter.
        if (TextUtils.isEmpty(path)) {
            return target;
        }
        try {
            // The cast to T is unchecked. A path bound to another type fails only later, with a
            // ClassCastException at the caller's assignment.
            target = (T) ARouter.getInstance().build(path).navigation();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return target;
    }
}
