/*
 * Defines the contract for the personal home page. The presenter fetches the message-center tip
 * count and the user's info; the view receives the count as a plain int and the info as a
 * UserInfoBean.
 */
package com.melletix.personal_lib.contract;

import com.zendaren.commonlib.base.BasePresenter;
import com.zendaren.commonlib.base.BaseView;
import com.zendaren.commonlib.model.bean.UserInfoBean;

public interface MyIndexContract {

    interface View extends BaseView {

        //获取消息提示数量
        void getMessageCenterTipSuccess(int response);

        //用户信息
        void getUserInfoSuccess(UserInfoBean response);

    }

    interface Presenter extends BasePresenter<View> {

        //获取消息提示数量
        void getMessageCenterTip();

        /**
         * Loads the current user's profile; the result arrives through getUserInfoSuccess on the
         * view.
         */
        void getUserInfo();
    }
}
