/*
 * Pairs a view that shows a test string with a presenter that takes a request string for it.
 */
package com.melletix.wallet_lib.contract;

import com.zendaren.commonlib.base.BasePresenter;
import com.zendaren.commonlib.base.BaseView;

public interface ExchangeRecordsActivityContract {

    interface View extends BaseView {
        void showTest(String test);
    }

    interface Presenter extends BasePresenter<View> {
        void getTest(String request);
    }
}
