/*
 * Runs the sign-in screen's three server calls through the inherited mRetrofitHelper: fetch the
 * sign list, add a sign entry, and sign in. Each call composes RxHelper.rxSchedulerHelper() and
 * subscribes a Subscribe2Help bound to this presenter. On success it logs and passes the response
 * bean unchanged to the matching View method on the inherited mView. The three calls share no
 * state besides the log tag, and nothing here orders them.
 */
package com.melletix.wallet_lib.presenter;

import com.zendaren.commonlib.base.RxPresenter;
import com.zendaren.commonlib.model.bean.SignInBean;
import com.zendaren.commonlib.model.bean.UserAddSign;
import com.zendaren.commonlib.model.bean.UserSignBean;
import com.zendaren.commonlib.model.http.help.RxHelper;
import com.zendaren.commonlib.model.http.help.Subscribe2Help;
import com.zendaren.commonlib.util.LogUtil;
import com.melletix.wallet_lib.contract.SignInActivityContract;

/**
 * contract请求数据的实现
 */

public class SignInActivityPresenter extends RxPresenter<SignInActivityContract.View> implements SignInActivityContract.Presenter{
    /**
     * Prefix for every log line in this class. Success logs append a method label to it, and error
     * logs use it alone.
     */
    private String TAG = "WalletFragmentPresenter";

    @Override
    public void getSignList() {
        mRetrofitHelper.getSignList()
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new Subscribe2Help<UserSignBean>(this) {
                    @Override
                    public void onNext(UserSignBean bean) {
                        LogUtil.i(TAG + "getSignList","getGoldRecor : scuess");
                        mView.showSignList(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtil.i(TAG ,"getGoldRecor onError  == null:");

                    }
                });
    }

    /**
     * The contract names this argument time; it goes to addSignIn unchanged.
     */
    @Override
    public void addSign(String request) {
        mRetrofitHelper.addSignIn(request)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new Subscribe2Help<UserAddSign>(this) {
                    @Override
                    public void onNext(UserAddSign sign) {
                        // sign.getCode() is read only for the log line; the whole UserAddSign goes
                        // to the view whatever the code is.
                        LogUtil.i(TAG + "addSign","res : scuess::"+sign.getCode());
                        mView.showAddSign(sign);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtil.i(TAG ,"getGoldRecor onError  == null:");

                    }
                });
    }

    @Override
    public void signIn() {
        mRetrofitHelper.signIn()
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new Subscribe2Help<SignInBean>(this) {
                    @Override
                    public void onNext(SignInBean bean) {
                        LogUtil.i(TAG + "getSignList","getGoldRecor : scuess");
                        mView.showSignIn(bean);
                    }

                    // Failure runs Subscribe2Help's handling and then logs, so showSignIn is not
                    // called.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtil.i(TAG ,"getGoldRecor onError  == null:");

                    }
                });
    }
}
