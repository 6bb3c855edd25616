package com.zendaren.commonlib.appliaction;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.netease.nim.demo.DemoCache;
import com.netease.nim.demo.config.preference.Preferences;
import com.zendaren.commonlib.appconfig.ConfigUtil;

/**
 * The app's process start: configuration from the manifest, the web engine, routing and the saved
 * IM login.
 */
public class BaseApplication extends Application {

    private static BaseApplication instance;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ConfigUtil.initCommonConfig(this);
        ConfigUtil.initMainThread(this);
        ARouter.init(this);
        DemoCache.setAccount(Preferences.getUserAccount());
    }
}
