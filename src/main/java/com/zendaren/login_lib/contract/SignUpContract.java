/*
 * Contract shared by SignUpPhoneNumActivity and SignUpPwdActivity, covering SMS sending, sign-up
 * and reset. Each screen uses only the callbacks for its own step and leaves the others empty.
 */
package com.zendaren.login_lib.contract;

import com.zendaren.commonlib.base.BasePresenter;
import com.zendaren.commonlib.base.BaseView;
import com.zendaren.commonlib.model.bean.UserInfoBean;
import com.zendaren.commonlib.model.http.response.TestResult;

public interface SignUpContract {

    interface View extends BaseView {

        void sendSMSSuccess(TestResult bean);

        void signUpSuccess(UserInfoBean bean);

        void resetPwdSuccess(TestResult bean);

    }

    interface Presenter extends BasePresenter<View>{
        /**
         * The shown screens pass type "1" for sign-up and "2" for forgot-password.
         */
        void sendSMSRequest(String account,String type);
        /**
         * SignUpPwdActivity passes the password here as an MD5 hash, not as plain text.
         */
        void signUpRequest(String account,String password,String verifyCode, String fcm_token);
        void resetPwdRequest(String account,String password,String verifyCode);
    }
}
