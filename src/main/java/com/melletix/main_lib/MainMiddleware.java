/*
 * Registered with ARouter as the main module's service, so other modules can act on MainActivity
 * through MainService. switchTab and showWalletYellowPoint do nothing unless they are given a
 * MainActivity.
 */
package com.melletix.main_lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zendaren.commonlib.manager.ActivityManager;
import com.zendaren.commonlib.service.MainService;
import com.zendaren.commonlib.util.LogUtil;

@Route(path = "/main/service")
public class MainMiddleware implements MainService {
    /**
     * Checking a radio button runs MainActivity.onCheckedChanged, so the switch takes the same
     * path as a user tap. Indexes outside 0 to 4 are ignored, and index 4 falls to the last
     * branch.
     */
    @Override
    public void switchTab(Activity activity, int tabIndex) {
        if (activity instanceof MainActivity) {
            if (tabIndex >= 0 && tabIndex < 5) {
                MainActivity act = (MainActivity) activity;
                if (tabIndex == 0) {
                    act.rb_Chat.setChecked(true);
                } else if (tabIndex == 1) {
                    act.rb_Consultation.setChecked(true);
                } else if (tabIndex == 2) {
                    act.rb_ShopCart.setChecked(true);
                } else if (tabIndex == 3) {
                    act.rb_Wallet.setChecked(true);
                } else {
                    act.rb_My.setChecked(true);
                }
                LogUtil.i("MainMiddleware", "======切换tab：" + tabIndex);
            }
        }
    }

    @Override
    public void relaunchMain() {
        // The top activity is the starting context. The flags clear its task and start
        // MainActivity as a fresh root, so the new instance builds its tabs again.
        Activity activity = ActivityManager.getScreenManager().getTopActivity();
        Intent intent = new Intent(activity, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    @Override
    public void showWalletYellowPoint(Activity activity, boolean isShow) {
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).showWalletYellowPoint(isShow);
        }
    }

    @Override
    public void init(Context context) {
    }
}
