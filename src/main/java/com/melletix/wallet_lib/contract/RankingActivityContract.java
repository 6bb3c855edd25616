/*
 * Defines the ranking screen's view and presenter. getDailyRankings takes no argument and feeds
 * showDailyRankings with user-coin data, and getTest pairs with showTest.
 */
package com.melletix.wallet_lib.contract;

import com.zendaren.commonlib.base.BasePresenter;
import com.zendaren.commonlib.base.BaseView;
import com.zendaren.commonlib.model.bean.UserCoinBean;

public interface RankingActivityContract {

    interface View extends BaseView {
        void showDailyRankings(UserCoinBean data);
        void showTest(String test);
    }

    interface Presenter extends BasePresenter<View> {
        void getDailyRankings();
        void getTest(String request);
    }
}
