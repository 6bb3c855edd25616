/*
 * Requests gold coin records, and sends coin-to-money requests with an amount string, through the
 * inherited mRetrofitHelper, then hands each result to the inherited mView. Both calls use the
 * same chain: build the request, compose RxHelper.rxSchedulerHelper(), and subscribe a
 * Subscribe2Help bound to this presenter. On success the bean is logged and passed unchanged to
 * the matching View method.
 */
package com.melletix.wallet_lib.presenter;

import com.zendaren.commonlib.base.RxPresenter;
import com.zendaren.commonlib.model.bean.GoldRecordBean;
import com.zendaren.commonlib.model.bean.CoinToMoneyBean;
import com.zendaren.commonlib.model.http.help.RxHelper;
import com.zendaren.commonlib.model.http.help.Subscribe2Help;
import com.zendaren.commonlib.util.LogUtil;
import com.melletix.wallet_lib.contract.GoldRecordFragmentContract;

public class GoldRecordFragmentPresenter extends RxPresenter<GoldRecordFragmentContract.View> implements GoldRecordFragmentContract.Presenter {
    /**
     * Log tag shared by both subscribers' success and failure messages.
     */
    private String TAG = "GoldRecordFragmentPresenter";

    public GoldRecordFragmentPresenter() {
    }

    @Override
    public void getGoldCoin(String request) {
        mRetrofitHelper.getGoldCoin(request)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new Subscribe2Help<GoldRecordBean>(this) {
                    @Override
                    public void onNext(GoldRecordBean bean) {
                        LogUtil.i(TAG,"getGoldRecor : scuess");
                        mView.showGoldCoin(bean);
                    }

                    // Calling super first keeps Subscribe2Help's own error handling; after that
                    // only a log line runs, so the view gets no callback on failure.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtil.i(TAG,"getGoldRecor onError  == null:");

                    }
                });
    }

    /**
     * This method is not declared in GoldRecordFragmentContract.Presenter, so callers need this
     * concrete type. The money string is passed unchanged to the request.
     */
    public void coinToMoney(String money) {
        mRetrofitHelper.coinToMoney(money)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new Subscribe2Help<CoinToMoneyBean>(this) {
                    @Override
                    public void onNext(CoinToMoneyBean bean) {
                        LogUtil.i(TAG,"getGoldRecor : scuess");
                        mView.showCoinToMoney(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtil.i(TAG,"getGoldRecor onError  == null:");

                    }
                });
    }
}
