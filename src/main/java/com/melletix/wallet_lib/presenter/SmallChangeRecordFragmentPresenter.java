/*
 * Requests the small-sum balance for a given request string through the inherited mRetrofitHelper
 * and passes the SmallSumBalance result to the inherited mView. The chain composes
 * RxHelper.rxSchedulerHelper() and subscribes a Subscribe2Help bound to this presenter. Unlike the
 * sibling presenters, it logs nothing.
 */
package com.melletix.wallet_lib.presenter;

import com.zendaren.commonlib.base.RxPresenter;
import com.zendaren.commonlib.model.bean.SmallSumBalance;
import com.zendaren.commonlib.model.http.help.RxHelper;
import com.zendaren.commonlib.model.http.help.Subscribe2Help;
import com.melletix.wallet_lib.contract.SmallChangeRecordFragmentContract;

public class SmallChangeRecordFragmentPresenter extends RxPresenter<SmallChangeRecordFragmentContract.View> implements SmallChangeRecordFragmentContract.Presenter {


    public SmallChangeRecordFragmentPresenter() {
    }

    @Override
    public void getSmallSumBalance(String request) {
        mRetrofitHelper.getSmallSumBalance(request)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new Subscribe2Help<SmallSumBalance>(this) {
                    @Override
                    public void onNext(SmallSumBalance data) {
                        mView.showSmallSumBalance(data);
                    }

                    // Only Subscribe2Help's handling runs on failure, and the view receives no
                    // call.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }
}
