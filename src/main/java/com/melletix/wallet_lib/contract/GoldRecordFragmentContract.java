/*
 * Defines the gold-record screen's view and presenter. getGoldCoin feeds showGoldCoin, while
 * showCoinToMoney has no matching method in this Presenter and is fed by the presenter class's
 * extra coinToMoney.
 */
package com.melletix.wallet_lib.contract;

import com.zendaren.commonlib.base.BasePresenter;
import com.zendaren.commonlib.base.BaseView;
import com.zendaren.commonlib.model.bean.GoldRecordBean;
import com.zendaren.commonlib.model.bean.CoinToMoneyBean;

public interface GoldRecordFragmentContract {

    interface View extends BaseView {
        void showGoldCoin(GoldRecordBean data);
        void showCoinToMoney(CoinToMoneyBean data);
    }

    interface Presenter extends BasePresenter<View> {
        void getGoldCoin(String request);
    }

}
