package com.zendaren.login_lib.presenter;

import com.zendaren.commonlib.base.RxPresenter;
import com.zendaren.commonlib.model.bean.UserInfoBean;
import com.zendaren.commonlib.model.http.help.RxHelper;
import com.zendaren.commonlib.model.http.help.Subscribe2Help;
import com.zendaren.commonlib.model.http.response.TestResult;
import com.zendaren.commonlib.util.LogUtil;
import com.zendaren.login_lib.contract.SignUpContract;

/**
 * Sign-up screen: SMS code, account creation through the login call, and password reset.
 */
public class SignUpPresenter extends RxPresenter<SignUpContract.View> implements SignUpContract.Presenter {
    /**
     * Hides the inherited TAG so log lines carry this class's name.
     */
    private String TAG = "SignUpPresenter";

    @Override
    public void sendSMSRequest(String phone, String type) {
        LogUtil.i(TAG, "sendSMSRequest");
        // The type comes from the caller, unlike ForgotPwdSendSMSPresenter, which always sends
        // "2".
        mRetrofitHelper.sendSMS(phone, null, type)
                .compose(RxHelper.<TestResult>rxSchedulerHelper())
                .subscribe(new Subscribe2Help<TestResult>(this) {
                    @Override
                    public void onNext(TestResult t) {
                        // There is no early return here. A missing view only skips the callback,
                        // and the log lines below still run. sendSMSSuccess gets the result
                        // without an isSuccess check.
                        if (mView != null) {
                            mView.sendSMSSuccess(t);
                        }
                        if (t != null) {
                            LogUtil.i(TAG, "发送成功");
                        } else {
                            LogUtil.i(TAG, "发送失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The message is built before the view check, so handleThrow runs even
                        // with no view.
                        String msg = RxHelper.handleThrow(e);
                        if (mView != null) {
                            mView.showError(msg);
                        }
                        LogUtil.i(TAG, "onError  == null:");
                    }
                });
    }


    @Override
    public void signUpRequest(String phone, String password, String smsCode, String fcmToken) {
        LogUtil.i(TAG, "signUpRequest");

        // This is the same login call with the same arguments as LoginPresenter.loginRequest. Only
        // the view callback differs.
        mRetrofitHelper.login(phone, password, "0", smsCode, fcmToken)
                .compose(RxHelper.<TestResult<UserInfoBean>>rxSchedulerHelper())
                .compose(RxHelper.<UserInfoBean>handleResult())
                .subscribe(new Subscribe2Help<UserInfoBean>(this) {
                    @Override
                    public void onNext(UserInfoBean t) {
                        if (mView == null) {
                            return;
                        }
                        // signUpSuccess may receive null. The branch below only picks the log
                        // line.
                        mView.signUpSuccess(t);
                        if (t != null) {
                            LogUtil.i(TAG, "user_name :" + t.getUser_name());
                        } else {
                            LogUtil.i(TAG, "user_name  == null:");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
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

    @Override
    public void resetPwdRequest(String phone, String password, String smsCode) {
        LogUtil.i(TAG, "resetPwdRequest");

        mRetrofitHelper.resetPwd(phone, null, password, smsCode)
                .compose(RxHelper.<TestResult>rxSchedulerHelper())
                .subscribe(new Subscribe2Help<TestResult>(this) {
                    @Override
                    public void onNext(TestResult t) {
                        if (mView == null) {
                            return;
                        }
                        // Every TestResult reaches resetPwdSuccess, including failed ones, so the
                        // view must check isSuccess. ForgotPwdResetPresenter does that check here
                        // instead.
                        mView.resetPwdSuccess(t);

                    }

                    @Override
                    public void onError(Throwable e) {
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
