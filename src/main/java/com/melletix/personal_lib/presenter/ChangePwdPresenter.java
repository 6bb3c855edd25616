/*
 * Sends a password change, made of the old and new password, through the general user-info update
 * call. A successful TestResult goes to changePwdSuccess, and a refusal or error goes to
 * showError.
 */
package com.melletix.personal_lib.presenter;

import com.zendaren.commonlib.base.RxPresenter;
import com.zendaren.commonlib.model.http.help.RxHelper;
import com.zendaren.commonlib.model.http.help.Subscribe2Help;
import com.zendaren.commonlib.model.http.response.TestResult;
import com.zendaren.commonlib.util.LogUtil;
import com.melletix.personal_lib.contract.ChangePwdContract;

public class ChangePwdPresenter extends RxPresenter<ChangePwdContract.View> implements ChangePwdContract.Presenter {

    private String TAG = ChangePwdPresenter.class.getSimpleName();
    @Override
    public void changePwdRequest(String oldPwd, String newPwd) {
        LogUtil.i(TAG,"sendSMSCodeRequest");
        // Of the nine arguments only the fourth and fifth are set, new password then old; swapping
        // them would send the old one as the new, and every other argument is null.
        mRetrofitHelper.setUserInfo(null,null,null,newPwd,oldPwd,
                null,null,null,null)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new Subscribe2Help<TestResult>(this) {
                    @Override
                    public void onNext(TestResult result) {
                        if(mView == null){
                            return;
                        }
                        if(result.isSuccess()){
                            mView.changePwdSuccess(result);
                        }else{
                            mView.showError(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A view that is gone by the time the error arrives gets nothing.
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
