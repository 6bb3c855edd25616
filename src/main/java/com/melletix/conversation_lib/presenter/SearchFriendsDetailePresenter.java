/*
 * Asks the server whether the given user may be added as a friend, then reports the outcome to the
 * view. isCanAddFriends builds the request from mRetrofitHelper, applies both RxHelper
 * transformers and subscribes with a Subscribe2Help bound to this presenter. A non-null reply
 * calls back into the view, and an error shows a toast.
 */
package com.melletix.conversation_lib.presenter;

import com.zendaren.commonlib.base.RxPresenter;
import com.zendaren.commonlib.model.conversationbean.AddFriendsDetaileBean;
import com.zendaren.commonlib.model.http.help.RxHelper;
import com.zendaren.commonlib.model.http.help.Subscribe2Help;
import com.zendaren.commonlib.util.LogUtil;
import com.melletix.conversation_lib.contract.SearchFriendsDetaileContract;

public class SearchFriendsDetailePresenter extends RxPresenter<SearchFriendsDetaileContract.View> implements SearchFriendsDetaileContract.Presenter {

    private String TAG = "SearchFriendsDetailePresenter";

    @Override
    public void isCanAddFriends(int uid,String accid) {
        // The request is sent only when subscribe runs, and both RxHelper transformers are applied
        // before it.
        mRetrofitHelper.isCanAddFriends(uid, accid)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult())
                .subscribe(new Subscribe2Help<AddFriendsDetaileBean>(this) {
                    @Override
                    public void onNext(AddFriendsDetaileBean bean) {
                        // Only the null check is used; no field of the bean reaches the view,
                        // which gets a call with no arguments.
                        if(bean != null) {
                            mView.isCanAddFriends();
                            LogUtil.i(TAG,"name  == null:");
                        }else {
                            LogUtil.i(TAG,"CommentDetaileDataBean  == null:");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base handler runs first, then the message from RxHelper.handleThrow
                        // is shown as a toast.
                        super.onError(e);
                        mView.showToast(RxHelper.handleThrow(e));
                        LogUtil.i(TAG,"onError  == null:" + e.getMessage());
                    }
                });
    }
}
