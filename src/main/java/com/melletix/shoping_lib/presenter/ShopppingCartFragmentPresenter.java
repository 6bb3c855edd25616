/*
 * Presenter for the shopping cart page, built on RxPresenter with the cart View type. Its getTest
 * body is empty, so the page's loading and bridge calls run in the fragment itself.
 */
package com.melletix.shoping_lib.presenter;

import com.zendaren.commonlib.base.RxPresenter;
import com.melletix.shoping_lib.contract.ShopppingCartFragmentContract;

public class ShopppingCartFragmentPresenter extends RxPresenter<ShopppingCartFragmentContract.View>
        implements ShopppingCartFragmentContract.Presenter {


    @Override
    public void getTest(String s) {

    }
}
