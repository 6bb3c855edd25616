/*
 * Runs the phone-change flow in the same shape: sendSMSCodeRequest requests a code for a phone
 * number, then changePhoneRequest submits the number and code. Each result is checked by isSuccess
 * in onNext before choosing between a success callback and showError. Transport failures come
 * through onError and are turned into a message by RxHelper.handleThrow. The two calls are
 * independent and may be made in any order.
 */
package com.melletix.personal_lib.presenter;

import com.zendaren.commonlib.base.RxPresenter;
import com.zendaren.commonlib.model.http.help.RxHelper;
import com.zendaren.commonlib.model.http.help.Subscribe2Help;
import com.zendaren.commonlib.model.http.response.TestResult;
import com.zendaren.commonlib.util.LogUtil;
import com.melletix.personal_lib.contract.ChangePhoneContract;

public class ChangePhonePresenter extends RxPresenter<ChangePhoneContract.View> implements ChangePhoneContract.Presenter {

    /**
     * getSimpleName yields "ChangePhonePresenter", used only as the log tag.
     */
    private String TAG = ChangePhonePresenter.class.getSimpleName();

    @Override
    public void sendSMSCodeRequest(String phone) {
        LogUtil.i(TAG,"sendSMSCodeRequest");
        // The phone goes in the first slot and mail is null, the mirror of BindMailPresenter's
        // call; the last argument is the same fixed "3".
        mRetrofitHelper.sendSMS(phone,null,"3")
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new Subscribe2Help<TestResult>(this) {
                    @Override
                    public void onNext(TestResult result) {
                        // Skips the result if the view was detached before the response came back.
                        if(mView == null){
                            return;
                        }
                        if(result.isSuccess()){
                            mView.sendSMSCodeSuccess(result);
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
                        // handleThrow reduces the throwable to a string the view can show
                        // directly.
                        String errorMsg = RxHelper.handleThrow(e);
                        mView.showError(errorMsg);
                        LogUtil.i(TAG,"onError  == null:");
                    }
                });
    }

    @Override
    public void changePhoneRequest(String phone, String code) {
        LogUtil.i(TAG,"changePhoneRequest");
        // There is no handleResult step here, so onNext gets the whole TestResult and decides
        // success itself.
        mRetrofitHelper.changePhone(phone,code)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new Subscribe2Help<TestResult>(this) {
                    @Override
                    public void onNext(TestResult result) {
                        if(mView == null){
                            return;
                        }
                        if(result.isSuccess()){
                            mView.changePhoneSuccess(result);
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
