package com.zendaren.login_lib.presenter;

import com.zendaren.commonlib.base.RxPresenter;
import com.zendaren.commonlib.model.bean.UserInfoBean;
import com.zendaren.commonlib.model.http.help.RxHelper;
import com.zendaren.commonlib.model.http.help.Subscribe2Help;
import com.zendaren.commonlib.model.http.response.TestResult;
import com.zendaren.commonlib.util.LogUtil;
import com.zendaren.login_lib.contract.LoginContract;

/**
 * Handles password login and third-party login. Both unwrap the payload with handleResult before
 * onNext.
 */
public class LoginPresenter extends RxPresenter<LoginContract.View> implements LoginContract.Presenter {
    /**
     * Hides the inherited TAG so log lines carry this class's name.
     */
    private String TAG = "LoginPresenter";

    @Override
    public void loginRequest(String phone, String password,String smsCode,String fcmToken) {
        LogUtil.i(TAG, "loginRequest");

        // Every password login from this class sends "0" as the third argument.
        // SignUpPresenter.signUpRequest makes the same call.
        mRetrofitHelper.login(phone, password,"0",smsCode,fcmToken)
                .compose(RxHelper.<TestResult<UserInfoBean>>rxSchedulerHelper())
                .compose(RxHelper.<UserInfoBean>handleResult())
                .subscribe(new Subscribe2Help<UserInfoBean>(this) {
                    @Override
                    public void onNext(UserInfoBean t) {
                        if (mView == null) {
                            return;
                        }
                        // The view is called before the null test, so loginSuccess may receive
                        // null. The branch below only picks the log line.
                        mView.loginSuccess(t);
                        if (t != null) {
                            LogUtil.i(TAG, "user_name :" + t.getUser_name());
                        } else {
                            LogUtil.i(TAG, "user_name  == null:");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // This runs before the view check, so base error handling happens even
                        // with no view.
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
    public void thirdLoginRequest(String fbToken, String fbUserId, String fbUserName,String fbHead,String longitude,String latitude,String fcmToken) {
        LogUtil.i(TAG, "thirdLoginRequest");

        // The first argument, the login type, is always "4". ThirdLoginPresenter makes the same
        // call.
        mRetrofitHelper.thirdLogin("4", fbToken, fbUserId,fbUserName,fbHead,longitude,latitude,fcmToken)
                .compose(RxHelper.<TestResult<UserInfoBean>>rxSchedulerHelper())
                .compose(RxHelper.<UserInfoBean>handleResult())
                .subscribe(new Subscribe2Help<UserInfoBean>(this) {
                    @Override
                    public void onNext(UserInfoBean t) {
                        if (mView == null) {
                            return;
                        }
                        // As in loginRequest, thirdLoginSuccess can receive null.
                        mView.thirdLoginSuccess(t);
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
}
