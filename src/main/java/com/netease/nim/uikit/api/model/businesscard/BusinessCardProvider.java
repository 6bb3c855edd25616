package com.netease.nim.uikit.api.model.businesscard;

import android.app.Activity;

/**
 * contact provider interface
 */
public interface BusinessCardProvider {



    /**
     * Callback receives the picked user's IM account, their name and the card's title once the
     * flow succeeds.
     */
    interface Callback {
        void onSuccess(String account, String nickname, String title);
    }

    void navigateTo(int source, String account, Activity activity, Callback callback);
}
