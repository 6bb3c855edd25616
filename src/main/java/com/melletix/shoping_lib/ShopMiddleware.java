/*
 * Registers the shop module under the ARouter path "/shop/service" as its ShopService.
 * refreshUserInfo resets the cart page only when the given fragment is a ShopppingCartFragment,
 * and it ignores any other fragment. init does nothing.
 */
package com.melletix.shoping_lib;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zendaren.commonlib.service.ShopService;

@Route(path = "/shop/service")
public class ShopMiddleware implements ShopService {

    @Override
    public void init(Context context) {

    }

    @Override
    public void refreshUserInfo(Fragment fragmentShopCart) {
        if (fragmentShopCart instanceof ShopppingCartFragment) {
            ShopppingCartFragment shopppingCartFragment = (ShopppingCartFragment) fragmentShopCart;
            shopppingCartFragment.clickThisTab();
        }
    }
}
