package com.melletix.conversation_lib.presenter;

import com.zendaren.commonlib.base.RxPresenter;
import com.zendaren.commonlib.model.conversationbean.SearchFriendsBean;
import com.zendaren.commonlib.model.http.help.RxHelper;
import com.zendaren.commonlib.model.http.help.Subscribe2Help;
import com.melletix.conversation_lib.contract.SearchFriendsActivityContract;

public class SerachFriendsActivityPresenter extends RxPresenter<SearchFriendsActivityContract.View> implements SearchFriendsActivityContract.Presenter {

    @Override
    public void searchFriends(String keyword, int page, int pageSize) {
        mRetrofitHelper.searchFriends(keyword, page, pageSize)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult())
                .subscribe(new Subscribe2Help<SearchFriendsBean>(this) {
                    @Override
                    public void onNext(SearchFriendsBean bean) {
                        mView.searchFriendsData(bean.getList());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The view's loading dialog closes on any answer, a failed one too.
                        super.onError(e);
                        mView.searchFriendsData(null);
                    }
                });
    }
}
