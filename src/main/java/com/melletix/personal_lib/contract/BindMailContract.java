/*
 * Defines the view and presenter pair for binding a mail address. One presenter request sends a
 * verification code to an address, and another binds the address with a code. Each request reports
 * success through its own view callback carrying the TestResult.
 */
package com.melletix.personal_lib.contract;

import com.zendaren.commonlib.base.BasePresenter;
import com.zendaren.commonlib.base.BaseView;
import com.zendaren.commonlib.model.http.response.TestResult;

public interface BindMailContract {

    interface View extends BaseView {

        void sendMailCodeSuccess(TestResult response);

        void bindMailSuccess(TestResult response);

    }

    interface Presenter extends BasePresenter<View> {

        void sendMailCodeRequest(String mail);

        void bindMailRequest(String mail, String code);
    }
}
