/*
 * Loads the ranking screen's daily rankings through the inherited mRetrofitHelper and pushes the
 * UserCoinBean result to the inherited mView. The request is composed with
 * RxHelper.rxSchedulerHelper() and consumed by a Subscribe2Help tied to this presenter. On success
 * it logs and calls showDailyRankings; on failure Subscribe2Help's handling runs first, then a log
 * line.
 */
package com.melletix.wallet_lib.presenter;

import com.zendaren.commonlib.base.RxPresenter;
import com.zendaren.commonlib.model.bean.UserCoinBean;
import com.zendaren.commonlib.model.http.help.RxHelper;
import com.zendaren.commonlib.model.http.help.Subscribe2Help;
import com.zendaren.commonlib.util.LogUtil;
import com.melletix.wallet_lib.contract.RankingActivityContract;

/**
 * contract请求数据的实现
 */

public class RankingActivityPresenter extends RxPresenter<RankingActivityContract.View> implements RankingActivityContract.Presenter{


    @Override
    public void getDailyRankings() {
        // Daily rankings come from the friend-top request; View.showDailyRankings only receives the
        // data.
        mRetrofitHelper.getFriendTop()
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new Subscribe2Help<UserCoinBean>(this) {
                    @Override
                    public void onNext(UserCoinBean bean) {
                        LogUtil.i("getSignList","getGoldRecor : scuess");

                        mView.showDailyRankings(bean);
                    }

                    // Only super.onError and a log line run here, so showDailyRankings is skipped
                    // when the request fails.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtil.i("aaa","getGoldRecor onError  == null:");

                    }
                });
    }

    @Override
    public void getTest(String request) {

    }
}
