/*
 * Chooses where the app goes on launch. It opens MainActivity only when saved user info exists,
 * show_edit is not 1 and an IM account is cached. Otherwise it opens the login screen, first
 * clearing preferences and logging out of IM when user info did exist. It then finishes itself and
 * checks the version.
 */
package com.melletix.zendaren.ui.activity;

import android.os.Handler;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zendaren.commonlib.base.BaseActivity;
import com.zendaren.commonlib.model.bean.UserInfoBean;
import com.zendaren.commonlib.service.IMService;
import com.zendaren.commonlib.service.RouteServiceManager;
import com.zendaren.commonlib.util.ShPrUtil;
import com.zendaren.commonlib.util.VersionUpdateUtil.VersionUpdateUtil;
import com.melletix.zendaren.R;
import com.netease.nim.demo.DemoCache;

public class SplashActivity extends BaseActivity {


    @Override
    protected void initEventAndData() {
        autoToActivity(0);
    }

    private void autoToActivity(int time) {
        try {
            // Even with a delay of 0 the runnable runs only after this method returns, on the
            // handler's looper. The try covers only the posting, so errors thrown inside run do
            // not reach the catch.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    UserInfoBean userInfo = ShPrUtil.readUserInfo();
                    // Example: with no saved user info, the app goes straight to login and nothing
                    // is cleared.
                    if (userInfo == null) {
                        ARouter.getInstance().build("/login/LoginTopActivity").navigation();
                    } else {
                        // Example: show_edit 1 clears preferences, logs out of IM and opens login,
                        // and a missing IM account takes the same steps.
                        if (userInfo.getShow_edit() != 1) {
                            if (DemoCache.getAccount() != null) {
                                ARouter.getInstance().build("/main/MainActivity").navigation(SplashActivity.this, new NavigationCallback() {
                                    @Override
                                    public void onFound(Postcard postcard) {

                                    }

                                    @Override
                                    public void onLost(Postcard postcard) {

                                    }

                                    @Override
                                    public void onArrival(Postcard postcard) {

                                    }

                                    @Override
                                    public void onInterrupt(Postcard postcard) {

                                    }
                                });
                            } else {
                                ShPrUtil.clear(SplashActivity.this);
                                RouteServiceManager.provide(IMService.class).logoutIM();
                                ARouter.getInstance().build("/login/LoginTopActivity").navigation();
                            }
                        } else {
                            ShPrUtil.clear(SplashActivity.this);
                            RouteServiceManager.provide(IMService.class).logoutIM();
                            ARouter.getInstance().build("/login/LoginTopActivity").navigation();
                        }
                    }
                    // Runs on every path, after navigation has been requested.
                    finish();
                    VersionUpdateUtil.checkVersion();
                }
            }, time);
        } catch (Exception e) {
            // If posting fails, MainActivity is opened directly without any user check.
            ARouter.getInstance().build("/main/MainActivity").navigation(this, new NavigationCallback() {
                @Override
                public void onFound(Postcard postcard) {

                }

                @Override
                public void onLost(Postcard postcard) {

                }

                @Override
                public void onArrival(Postcard postcard) {

                }

                @Override
                public void onInterrupt(Postcard postcard) {

                }
            });
            finish();
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_splash;
    }

    @Override
    public void showError(String message) {

    }
}
