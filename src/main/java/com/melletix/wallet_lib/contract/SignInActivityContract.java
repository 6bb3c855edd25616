/*
 * Defines the sign-in screen's three request and display pairs. getSignList feeds showSignList,
 * addSign takes a time string and feeds showAddSign, and signIn feeds showSignIn.
 */
package com.melletix.wallet_lib.contract;

import com.zendaren.commonlib.base.BasePresenter;
import com.zendaren.commonlib.base.BaseView;
import com.zendaren.commonlib.model.bean.SignInBean;
import com.zendaren.commonlib.model.bean.UserAddSign;
import com.zendaren.commonlib.model.bean.UserSignBean;

public interface SignInActivityContract {

    interface View extends BaseView {
        void showSignList(UserSignBean data);
        void showAddSign(UserAddSign data);
        void showSignIn(SignInBean data);
    }

    interface Presenter extends BasePresenter<View> {
        void getSignList();
        void addSign(String time);
        void signIn();
    }
}
