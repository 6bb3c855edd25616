/*
 * Contract for the password reset step: resetPwdRequest takes the account, password and
 * verification code, and the view gets the TestResult back through resetPwdSuccess.
 */
package com.zendaren.login_lib.contract;

import com.zendaren.commonlib.base.BasePresenter;
import com.zendaren.commonlib.base.BaseView;
import com.zendaren.commonlib.model.http.response.TestResult;

public interface ForgotPwdResetContract {

    interface View extends BaseView {
        void resetPwdSuccess(TestResult bean);
    }

    interface Presenter extends BasePresenter<View>{
        void resetPwdRequest(String account,String password,String verifyCode);
    }
}
