package com.melletix.conversation_lib.contract;

import com.zendaren.commonlib.base.BasePresenter;
import com.zendaren.commonlib.base.BaseView;

public interface SearchFriendsDetaileContract {
    interface View extends BaseView {
        /**
         * The server took the friend request.
         */
        void isCanAddFriends();

        void showToast(String msg);
    }

    interface Presenter extends BasePresenter<View> {
        void isCanAddFriends(int uid, String accid);
    }
}
