package com.zendaren.commonlib.appliaction;

import android.app.Application;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.netease.nim.demo.DemoCache;
import com.netease.nim.demo.config.preference.Preferences;
import com.netease.nim.demo.config.preference.UserPreferences;
import com.netease.nim.demo.session.SessionHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.zendaren.commonlib.appconfig.ConfigUtil;

/**
 * The app's process start: configuration from the manifest, the web engine, routing, the saved
 * IM login and what the chat screen offers.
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
        initIM();
    }

    /**
     * The IM SDK's start with the user's notification settings (the default config is saved on the
     * first start); a saved IM login (account and token) is resumed.
     */
    private void initIM() {
        StatusBarNotificationConfig config = UserPreferences.getStatusConfig();
        if (config == null) {
            config = DemoCache.getNotificationConfig();
            UserPreferences.setStatusConfig(config);
        }
        SDKOptions options = new SDKOptions();
        options.statusBarNotificationConfig = config;
        String account = Preferences.getUserAccount();
        String token = Preferences.getUserToken();
        boolean saved = !TextUtils.isEmpty(account) && !TextUtils.isEmpty(token);
        NIMClient.init(this, saved ? new LoginInfo(account, token) : null, options);
        NIMClient.toggleNotification(UserPreferences.getNotificationToggle());
        SessionHelper.init(this);
    }
}
