/*
 * Shop module provider whose one method refreshes user information for a given shop fragment.
 */
package com.zendaren.commonlib.service;

import android.support.v4.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface ShopService extends IProvider {
    /***
     * Refresh the user information
     */
    void refreshUserInfo(Fragment shopFragment);
}
