package com.zendaren.login_lib.presenter;

import com.zendaren.commonlib.base.RxPresenter;
import com.zendaren.commonlib.model.bean.UrlBean.PublicUrlBean;
import com.zendaren.commonlib.model.bean.UserInfoBean;
import com.zendaren.commonlib.model.http.help.RxHelper;
import com.zendaren.commonlib.model.http.help.Subscribe2Help;
import com.zendaren.commonlib.model.http.response.TestResult;
import com.zendaren.commonlib.util.LogUtil;
import com.zendaren.login_lib.contract.ThirdLoginContract;

/**
 * Third-party login plus the public web page addresses.
 */
public class ThirdLoginPresenter extends RxPresenter<ThirdLoginContract.View> implements ThirdLoginContract.Presenter {
    /**
     * Hides the inherited TAG so log lines carry this class's name.
     */
    private String TAG = "ThirdLoginPresenter";

    @Override
    public void thirdLoginRequest(String fbToken, String fbUserId, String fbUserName, String fbHead, String longitude, String latitude, String fcmToken) {
        LogUtil.i(TAG, "thirdLoginRequest");

        // This matches LoginPresenter.thirdLoginRequest. The first argument, the login type, is
        // always "4", and the Facebook fields pass through unchanged.
        mRetrofitHelper.thirdLogin("4", fbToken, fbUserId, fbUserName, fbHead, longitude, latitude, fcmToken)
                .compose(RxHelper.<TestResult<UserInfoBean>>rxSchedulerHelper())
                .compose(RxHelper.<UserInfoBean>handleResult())
                .subscribe(new Subscribe2Help<UserInfoBean>(this) {
                    @Override
                    public void onNext(UserInfoBean t) {
                        if (mView == null) {
                            return;
                        }
                        // thirdLoginSuccess can receive null. The branch below only picks the log
                        // line.
                        mView.thirdLoginSuccess(t);
                        if (t != null) {
                            LogUtil.i(TAG, "user_name :" + t.getUser_name());
                        } else {
                            LogUtil.i(TAG, "user_name  == null:");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // This runs before the view check, so base error handling is never
                        // skipped.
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

    //获取web端协议等地址
    @Override
    public void getH5UrlPub() {
        LogUtil.i(TAG, "getH5UrlPub");
        // handleResult unwraps the TestResult, so onNext gets the PublicUrlBean itself.
        mRetrofitHelper.getH5UrlPub()
                .compose(RxHelper.<TestResult<PublicUrlBean>>rxSchedulerHelper())
                .compose(RxHelper.<PublicUrlBean>handleResult())
                .subscribe(new Subscribe2Help<PublicUrlBean>(this) {
                    @Override
                    public void onNext(PublicUrlBean t) {
                        if (mView == null) {
                            return;
                        }
                        // getH5UrlPubSuccess may also receive null. In that case "get url failed"
                        // is only logged.
                        mView.getH5UrlPubSuccess(t);
                        if (t != null) {
                            LogUtil.i(TAG, "get url success");
                        } else {
                            LogUtil.i(TAG, "get url failed");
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
