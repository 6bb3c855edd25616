package com.zendaren.login_lib.presenter;

import com.zendaren.commonlib.base.RxPresenter;
import com.zendaren.commonlib.model.http.help.RxHelper;
import com.zendaren.commonlib.model.http.help.Subscribe2Help;
import com.zendaren.commonlib.model.http.response.TestResult;
import com.zendaren.commonlib.util.LogUtil;
import com.zendaren.login_lib.contract.ForgotPwdSendSMSContract;

public class ForgotPwdSendSMSPresenter extends RxPresenter<ForgotPwdSendSMSContract.View> implements ForgotPwdSendSMSContract.Presenter {
    /**
     * Hides the inherited TAG so log lines carry this class's name.
     */
    private String TAG = "ForgotPwdSendSMSPresenter";

    @Override
    public void sendSMSRequest(String phone) {
        LogUtil.i(TAG, "sendSMSRequest");
        // The type argument is fixed to "2" here, while SignUpPresenter passes its caller's type.
        // The second argument is always null.
        mRetrofitHelper.sendSMS(phone, null, "2")
                .compose(RxHelper.<TestResult>rxSchedulerHelper())
                .subscribe(new Subscribe2Help<TestResult>(this) {
                    @Override
                    public void onNext(TestResult t) {
                        if (mView == null) {
                            return;
                        }
                        // When the result is not successful, its message is shown instead of
                        // calling sendSMSSuccess.
                        if (t.isSuccess()) {
                            mView.sendSMSSuccess(t);
                        } else {
                            mView.showError(t.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // This runs before the view check, so it is never skipped.
                        super.onError(e);
                        if (mView == null) {
                            return;
                        }
                        String msg = RxHelper.handleThrow(e);
                        mView.showError(msg);
                        LogUtil.i(TAG, "onError  == null:");
                    }
                });
    }
}
