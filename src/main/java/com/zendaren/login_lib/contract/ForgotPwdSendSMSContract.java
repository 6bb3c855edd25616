/*
 * Contract for requesting an SMS code when the password is forgotten; unlike SignUpContract,
 * sendSMSRequest here takes only the account and no type.
 */
package com.zendaren.login_lib.contract;

import com.zendaren.commonlib.base.BasePresenter;
import com.zendaren.commonlib.base.BaseView;
import com.zendaren.commonlib.model.http.response.TestResult;

public interface ForgotPwdSendSMSContract {

    interface View extends BaseView {
        void sendSMSSuccess(TestResult bean);
    }

    interface Presenter extends BasePresenter<View>{
        void sendSMSRequest(String account);
    }
}
