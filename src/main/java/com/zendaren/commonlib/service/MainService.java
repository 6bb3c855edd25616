/*
 * Main module provider at ServicePath.Main: relaunches the main screen, toggles a wallet marker
 * and switches tabs by index.
 */
package com.zendaren.commonlib.service;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface MainService extends IProvider {
    // relaunch main activity
    void relaunchMain();

    void showWalletYellowPoint(Activity activity, boolean isShow);

    void switchTab(Activity activity, int index);
}
