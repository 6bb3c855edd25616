/*
 * Defines the contract for changing a password: the presenter submits the old and new passwords in
 * one request, and the view gets the TestResult back through changePwdSuccess.
 */
package com.melletix.personal_lib.contract;

import com.zendaren.commonlib.base.BasePresenter;
import com.zendaren.commonlib.base.BaseView;
import com.zendaren.commonlib.model.http.response.TestResult;

public interface ChangePwdContract {

    interface View extends BaseView {

        void changePwdSuccess(TestResult response);

    }

    interface Presenter extends BasePresenter<View> {

        void changePwdRequest(String oldPwd, String newPwd);
    }
}
