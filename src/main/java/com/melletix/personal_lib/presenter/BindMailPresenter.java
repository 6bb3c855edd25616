/*
 * Runs a two-request mail-binding flow: sendMailCodeRequest asks for a verification code to be
 * sent to an address, and bindMailRequest submits the address with that code. Both call
 * mRetrofitHelper, inherited from RxPresenter, and read the raw TestResult themselves. A success
 * goes to the matching mView callback, and a refusal or thrown error reaches showError. Nothing
 * here links the two calls or enforces their order.
 */
package com.melletix.personal_lib.presenter;

import com.zendaren.commonlib.base.RxPresenter;
import com.zendaren.commonlib.model.http.help.RxHelper;
import com.zendaren.commonlib.model.http.help.Subscribe2Help;
import com.zendaren.commonlib.model.http.response.TestResult;
import com.zendaren.commonlib.util.LogUtil;
import com.melletix.personal_lib.contract.BindMailContract;

public class BindMailPresenter extends RxPresenter<BindMailContract.View> implements BindMailContract.Presenter {

    private String TAG = "ForgotPwdSendSMSPresenter";

    @Override
    public void sendMailCodeRequest(String mail) {
        LogUtil.i(TAG,"sendMailCodeRequest");
        // sendSMS gets a null first argument and the address second; ChangePhonePresenter calls it
        // the other way round.
        mRetrofitHelper.sendSMS(null,mail,"3")
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new Subscribe2Help<TestResult>(this) {
                    @Override
                    public void onNext(TestResult result) {
                        // mView can be cleared while the request is in flight, so a late result is
                        // dropped instead of touching a null view.
                        if(mView == null){
                            return;
                        }
                        // Refusals by the server arrive here as a TestResult with isSuccess false,
                        // not in onError; their getMsg text is shown.
                        if(result.isSuccess()){
                            mView.sendMailCodeSuccess(result);
                        }else{
                            mView.showError(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The superclass handler runs before the view check, so it still sees
                        // errors that arrive after the view is gone.
                        super.onError(e);
                        if(mView == null){
                            return;
                        }
                        String errorMsg = RxHelper.handleThrow(e);
                        mView.showError(errorMsg);
                        LogUtil.i(TAG,"onError  == null:");
                    }
                });
    }

    @Override
    public void bindMailRequest(String mail, String code) {
        LogUtil.i(TAG,"bindMailRequest");
        mRetrofitHelper.bindMail(mail,code)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new Subscribe2Help<TestResult>(this) {
                    @Override
                    public void onNext(TestResult result) {
                        if(mView == null){
                            return;
                        }
                        if(result.isSuccess()){
                            mView.bindMailSuccess(result);
                        }else{
                            mView.showError(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if(mView == null){
                            return;
                        }
                        String errorMsg = RxHelper.handleThrow(e);
                        mView.showError(errorMsg);
                        LogUtil.i(TAG,"onError  == null:");
                    }
                });
    }
}
