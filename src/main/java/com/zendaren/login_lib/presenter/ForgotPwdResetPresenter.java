package com.zendaren.login_lib.presenter;

import com.zendaren.commonlib.base.RxPresenter;
import com.zendaren.commonlib.model.http.help.RxHelper;
import com.zendaren.commonlib.model.http.help.Subscribe2Help;
import com.zendaren.commonlib.model.http.response.TestResult;
import com.zendaren.commonlib.util.LogUtil;
import com.zendaren.login_lib.contract.ForgotPwdResetContract;

/**
 * Sends the password reset and reports either success or the server's message to the view.
 */
public class ForgotPwdResetPresenter extends RxPresenter<ForgotPwdResetContract.View> implements ForgotPwdResetContract.Presenter {

    @Override
    public void resetPwdRequest(final String phone, final String password, final String smsCode) {
        LogUtil.i(TAG, "resetPwdRequest");

        // No handleResult here, so onNext gets the whole TestResult and the success flag is
        // checked below. This presenter always passes null as the second argument.
        mRetrofitHelper.resetPwd(phone, null, password, smsCode)
                .compose(RxHelper.<TestResult>rxSchedulerHelper())
                .subscribe(new Subscribe2Help<TestResult>(this) {
                    @Override
                    public void onNext(TestResult t) {
                        if (mView == null) {
                            return;
                        }
                        // A failed result is not treated as an error. Its message goes to
                        // showError and resetPwdSuccess is skipped.
                        if(t.isSuccess()){
                            mView.resetPwdSuccess(t);
                        }else {
                            mView.showError(t.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // This is called first so base error handling runs even when no view is
                        // attached.
                        super.onError(e);
                        if (mView == null) {
                            return;
                        }
                        String msg = RxHelper.handleThrow(e);
                        mView.showError(msg);
                    }
                });
    }
}
