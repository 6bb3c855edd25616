/*
 * Contract for login, either with phone, password and SMS code or with the fb_ fields plus
 * position. Both requests send an FCM token, and each has its own success callback that delivers a
 * UserInfoBean.
 */
package com.zendaren.login_lib.contract;

import com.zendaren.commonlib.base.BasePresenter;
import com.zendaren.commonlib.base.BaseView;
import com.zendaren.commonlib.model.bean.UserInfoBean;

public interface LoginContract {

    interface View extends BaseView {

        void loginSuccess(UserInfoBean bean);
        void thirdLoginSuccess(UserInfoBean bean);
    }

    interface Presenter extends BasePresenter<View>{
        void loginRequest(String phone,String pwd, String smsCode, String fcm_token);
        /**
         * Longitude and latitude are passed as strings, like the other fields.
         */
        void thirdLoginRequest(String fb_token, String fb_user_id, String fb_user_name, String fb_head, String longitude, String latitude, String fcm_token);

    }
}
