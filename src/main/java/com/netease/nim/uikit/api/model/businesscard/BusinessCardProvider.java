package com.netease.nim.uikit.api.model.businesscard;

import android.app.Activity;

/**
 * contact provider interface
 */
public interface BusinessCardProvider {



    /**
     * Callback receives bizNum, userId and phone once the flow succeeds.
     */
    interface Callback {
        void onSuccess(String bizNum, String userId, String phone);
    }

    void navigateTo(int source, String account, Activity activity, Callback callback);
}
