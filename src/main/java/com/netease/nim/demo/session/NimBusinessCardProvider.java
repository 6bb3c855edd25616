/*
 * Answers business-card requests by handing off to the IMService obtained from
 * RouteServiceManager, starting it on the given activity and forwarding its success result
 * unchanged to the caller's callback.
 */
package com.netease.nim.demo.session;

import android.app.Activity;
import android.util.Log;

import com.zendaren.commonlib.service.IMService;
import com.zendaren.commonlib.service.RouteServiceManager;
import com.netease.nim.uikit.api.model.businesscard.BusinessCardProvider;

public class NimBusinessCardProvider implements BusinessCardProvider {
    @Override
    public void navigateTo(final int type, final String account, Activity activity, final Callback callback) {
        Log.e("aaa","ddd");
        // Only the activity reaches the service; the type and account arguments are not passed on,
        // and the reply's account, nickname and title come from the service.
        RouteServiceManager.provide(IMService.class).start(activity, new IMService.IMCallback() {
            @Override
            public void onSuccess(String account,String nickname,String title) {
                callback.onSuccess(account,nickname,title);
            }
        });
    }
}
