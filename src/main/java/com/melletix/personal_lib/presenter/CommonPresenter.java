/*
 * Serves three unrelated requests for its view: submitting a suggestion, fetching version info and
 * updating one user-info field. addSuggest and setUserInfo use the Rx chain with
 * RxHelper.handleResult, so their subscribers receive the unwrapped payload rather than a
 * TestResult. getVersionInfo instead enqueues a plain Retrofit Call and unwraps the TestResult by
 * hand. On every path the view hears either a success callback or showError, unless it has been
 * cleared.
 */
package com.melletix.personal_lib.presenter;

import com.zendaren.commonlib.base.RxPresenter;
import com.zendaren.commonlib.model.bean.UserInfoBean;
import com.zendaren.commonlib.model.bean.VersionInfoBean;
import com.zendaren.commonlib.model.http.help.RxHelper;
import com.zendaren.commonlib.model.http.help.Subscribe2Help;
import com.zendaren.commonlib.model.http.response.TestResult;
import com.melletix.personal_lib.contract.CommonContract;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CommonPresenter extends RxPresenter<CommonContract.View> implements CommonContract.Presenter{

    @Override
    public void addSuggest(String content) {
        // The payload is typed Object and ignored; only the fact that onNext fired is passed on.
        mRetrofitHelper.addSuggest(content)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult())
                .subscribe(new Subscribe2Help<Object>(this) {
                    @Override
                    public void onNext(Object data) {
                        if(mView == null){
                            return;
                        }
                        mView.addSuggestSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if(mView == null){
                            return;
                        }
                        String errorMsg = RxHelper.handleThrow(e);
                        mView.showError(errorMsg);
                    }
                });
    }

    @Override
    public void getVersionInfo() {
        // enqueue runs the call in the background, and Retrofit on Android delivers the callback
        // on the main thread, so no scheduler transformer is needed.
        mRetrofitHelper.getVersionInfo().enqueue(new Callback<TestResult<VersionInfoBean>>() {
            @Override
            public void onResponse(Call<TestResult<VersionInfoBean>> call, Response<TestResult<VersionInfoBean>> response) {
                if (mView == null){
                    return;
                }
                final TestResult<VersionInfoBean> body = response.body();
                // Retrofit gives a null body for non-2xx responses. Those end in showError with
                // the HTTP status, so the view hides its loading.
                if (body == null){
                    mView.showError(response.message());
                } else {
                    // A 2xx answer can still carry a refusal; only when isSuccess is true does
                    // getResults reach the view.
                    if (body.isSuccess()){
                        mView.getVersionInfoSuccess(body.getResults());
                    }else {
                        mView.showError(body.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<TestResult<VersionInfoBean>> call, Throwable t) {
                if (mView == null){
                    return;
                }
                mView.showError(RxHelper.handleThrow(t));
            }
        });
    }

    @Override
    public void setUserInfo(int type, String value) {
        // type and value are passed straight through; the updated UserInfoBean comes back
        // unwrapped.
        mRetrofitHelper.setUserInfo(type,value)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult())
                .subscribe(new Subscribe2Help<UserInfoBean>(this) {
                    @Override
                    public void onNext(UserInfoBean data) {
                        if(mView == null){
                            return;
                        }
                        mView.setUserInfoSuccess(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The superclass runs first, so it sees the error even if the view has
                        // since been cleared.
                        super.onError(e);
                        if(mView == null){
                            return;
                        }
                        String errorMsg = RxHelper.handleThrow(e);
                        mView.showError(errorMsg);
                    }
                });
    }
}
