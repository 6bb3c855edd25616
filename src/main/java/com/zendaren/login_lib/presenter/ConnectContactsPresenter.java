package com.zendaren.login_lib.presenter;

import com.zendaren.commonlib.base.RxPresenter;
import com.zendaren.commonlib.model.bean.OtherAddressBean;
import com.zendaren.commonlib.model.http.help.RetrofitHelper;
import com.zendaren.commonlib.model.http.help.RxHelper;
import com.zendaren.commonlib.model.http.help.Subscribe2Help;
import com.zendaren.commonlib.model.http.response.TestResult;
import com.zendaren.commonlib.util.LogUtil;
import com.zendaren.login_lib.contract.ConnectContactsContract;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Presenter for the contacts screen. Each request reports back to the attached view through mView.
 */
public class ConnectContactsPresenter extends RxPresenter<ConnectContactsContract.View> implements ConnectContactsContract.Presenter {

    @Override
    public void uploadContactsRequest(String personalInfo) {
        LogUtil.i(TAG, "uploadContactsRequest");
        // syncContacts answers through a Call, not an Observable.
        RetrofitHelper.getApi().syncContacts(personalInfo).enqueue(new Callback<TestResult>() {
            @Override
            public void onResponse(Call<TestResult> call, Response<TestResult> response) {
                if (mView == null) {
                    return;
                }
                TestResult t = response.body();
                if (t != null && t.isSuccess()) {
                    mView.uploadContactsSuccess(t);
                } else {
                    mView.showError(t != null ? t.getMsg() : response.message());
                }
            }

            @Override
            public void onFailure(Call<TestResult> call, Throwable e) {
                if (mView == null) {
                    return;
                }
                mView.showError(RxHelper.handleThrow(e));
            }
        });
    }

    //获取其他紧急联系人
    @Override
    public void getOtherAddressListRequest() {
        LogUtil.i(TAG, "loginRequest");

        // handleResult turns the TestResult into its OtherAddressBean payload, so onNext gets the
        // bean and not the wrapper.
        mRetrofitHelper.getOtherAddressList()
                .compose(RxHelper.<TestResult<OtherAddressBean>>rxSchedulerHelper())
                .compose(RxHelper.<OtherAddressBean>handleResult())
                .subscribe(new Subscribe2Help<OtherAddressBean>(this) {
                    @Override
                    public void onNext(OtherAddressBean t) {
                        // mView may be null when the response arrives. In that case the result is
                        // dropped with no callback.
                        if (mView == null) {
                            return;
                        }
                        mView.getOtherAddressListSuccess(t);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // This runs before the view check, so base error handling happens even
                        // with no view attached.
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
