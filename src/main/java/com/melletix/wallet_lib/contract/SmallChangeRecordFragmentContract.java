/*
 * Defines the small-change record screen's view and presenter. getSmallSumBalance takes a request
 * string, and its balance result reaches the view through showSmallSumBalance.
 */
package com.melletix.wallet_lib.contract;

import com.zendaren.commonlib.base.BasePresenter;
import com.zendaren.commonlib.base.BaseView;
import com.zendaren.commonlib.model.bean.SmallSumBalance;

public interface SmallChangeRecordFragmentContract {

    interface View extends BaseView {
        void showSmallSumBalance(SmallSumBalance data);
    }

    interface Presenter extends BasePresenter<View> {
        void getSmallSumBalance(String request);
    }

}
