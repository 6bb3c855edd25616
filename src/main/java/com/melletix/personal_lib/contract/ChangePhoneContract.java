/*
 * Defines the view and presenter pair for changing the phone number. sendSMSCodeRequest sends a
 * code to a number, and changePhoneRequest submits the number with a code. Each request has a
 * success callback on the view that receives the TestResult.
 */
package com.melletix.personal_lib.contract;

import com.zendaren.commonlib.base.BasePresenter;
import com.zendaren.commonlib.base.BaseView;
import com.zendaren.commonlib.model.http.response.TestResult;

public interface ChangePhoneContract {

    interface View extends BaseView {

        void sendSMSCodeSuccess(TestResult response);

        void changePhoneSuccess(TestResult response);

    }

    interface Presenter extends BasePresenter<View> {

        void sendSMSCodeRequest(String phone);

        void changePhoneRequest(String phone, String code);
    }
}
