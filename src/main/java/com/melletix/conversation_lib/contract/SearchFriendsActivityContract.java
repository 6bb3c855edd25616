package com.melletix.conversation_lib.contract;

import com.zendaren.commonlib.base.BasePresenter;
import com.zendaren.commonlib.base.BaseView;
import com.zendaren.commonlib.model.conversationbean.SearchFriendsItemsBean;

import java.util.List;

public interface SearchFriendsActivityContract {
    interface View extends BaseView {
        /**
         * The users found, or null when the search failed.
         */
        void searchFriendsData(List<SearchFriendsItemsBean> list);
    }

    interface Presenter extends BasePresenter<View> {
        void searchFriends(String keyword, int page, int pageSize);
    }
}
