/*
 * Fetches the user info behind getMyUserInfo for its view and passes the unwrapped UserInfoBean to
 * getUserInfoSuccess, or an error message to showError.
 */
package com.melletix.personal_lib.presenter;

import com.zendaren.commonlib.base.RxPresenter;
import com.zendaren.commonlib.model.bean.UserInfoBean;
import com.zendaren.commonlib.model.http.help.RxHelper;
import com.zendaren.commonlib.model.http.help.Subscribe2Help;
import com.melletix.personal_lib.contract.MyIndexContract;

public class MyIndexPresenter extends RxPresenter<MyIndexContract.View> implements MyIndexContract.Presenter {
    @Override
    public void getMessageCenterTip() {

    }

    @Override
    public void getUserInfo() {
        // handleResult strips the response wrapper, so onNext is typed with the bean itself.
        mRetrofitHelper.getMyUserInfo()
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult())
                .subscribe(new Subscribe2Help<UserInfoBean>(this) {
                    @Override
                    public void onNext(UserInfoBean data) {
                        // A response that outlives the view is dropped.
                        if(mView == null){
                            return;
                        }
                        mView.getUserInfoSuccess(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if(mView == null){
                            return;
                        }
                        // handleThrow turns any failure into the text shown by the view.
                        String errorMsg = RxHelper.handleThrow(e);
                        mView.showError(errorMsg);
                    }
                });
    }
}
