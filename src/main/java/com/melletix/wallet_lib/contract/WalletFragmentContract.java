/*
 * Defines the wallet screen's view and presenter. getUserInfo pairs with showUserInfo for personal
 * information, and getAllTask pairs with showTask for task data.
 */
package com.melletix.wallet_lib.contract;

import com.zendaren.commonlib.base.BasePresenter;
import com.zendaren.commonlib.base.BaseView;
import com.zendaren.commonlib.model.bean.PersonalInformationBean;
import com.zendaren.commonlib.model.bean.TaskBean;

public interface WalletFragmentContract {

    interface View extends BaseView {
        void showUserInfo(PersonalInformationBean data);
        void showTask(TaskBean data);
    }

    interface Presenter extends BasePresenter<View> {
        void getUserInfo();
        void getAllTask();

    }

}
