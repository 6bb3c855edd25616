/*
 * Declares the MVP pair for the shopping cart page: a View that receives showTest results and a
 * Presenter bound to that View that offers getTest.
 */
package com.melletix.shoping_lib.contract;

import com.zendaren.commonlib.base.BasePresenter;
import com.zendaren.commonlib.base.BaseView;

public interface ShopppingCartFragmentContract {

    interface View extends BaseView {

        void showTest(String s);
    }

    interface Presenter extends BasePresenter<View> {

        void getTest(String s);
    }
}
