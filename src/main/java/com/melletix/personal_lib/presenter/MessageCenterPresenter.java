/*
 * Loads one page of any of three message lists for its view. Each method reads page and pagesize
 * from the PageEntity it is given and requests that page. On success it stores the returned list
 * into the same entity before handing it to the matching success callback. On failure the same
 * entity, with its list untouched, goes to showError alongside the message, so the caller's paging
 * state travels with the error. The entity is shared between caller and subscriber and is mutated
 * in place.
 */
package com.melletix.personal_lib.presenter;

import com.zendaren.commonlib.base.RxPresenter;
import com.zendaren.commonlib.model.bean.CommentAdmireBean;
import com.zendaren.commonlib.model.bean.CommentReplyBean;
import com.zendaren.commonlib.model.bean.NoticeSystemBean;
import com.zendaren.commonlib.model.bean.PageEntity;
import com.zendaren.commonlib.model.http.help.RxHelper;
import com.zendaren.commonlib.model.http.help.Subscribe2Help;
import com.melletix.personal_lib.contract.MessageCenterContract;

import java.util.List;

public class MessageCenterPresenter extends RxPresenter<MessageCenterContract.View> implements MessageCenterContract.Presenter {
    @Override
    public void getNoticeSystemList(final PageEntity<NoticeSystemBean> pageEntity) {
        // Page and pagesize are read now; later changes to the entity do not alter this request,
        // but setList still writes into it.
        mRetrofitHelper.getNoticeSystemList(pageEntity.getPage(),pageEntity.getPagesize())
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult())
                .subscribe(new Subscribe2Help<List<NoticeSystemBean>>(this) {
                    @Override
                    public void onNext(List<NoticeSystemBean> list) {
                        if(mView == null){
                            return;
                        }
                        // setList is given only this page's items; no merging with earlier pages
                        // happens here.
                        pageEntity.setList(list);
                        mView.getNoticeSystemSuccess(pageEntity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if(mView == null){
                            return;
                        }
                        String errorMsg = RxHelper.handleThrow(e);
                        // The two-argument showError gives the view the entity whose page failed.
                        mView.showError(errorMsg,pageEntity);
                    }
                });
    }

    @Override
    public void getCommentAdmireList(final PageEntity<CommentAdmireBean> pageEntity) {
        // Same paging pattern as getNoticeSystemList, for the comment-admire list.
        mRetrofitHelper.getCommentAdmireList(pageEntity.getPage(),pageEntity.getPagesize())
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult())
                .subscribe(new Subscribe2Help<List<CommentAdmireBean>>(this) {
                    @Override
                    public void onNext(List<CommentAdmireBean> list) {
                        if(mView == null){
                            return;
                        }
                        pageEntity.setList(list);
                        mView.getCommentAdmireSuccess(pageEntity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if(mView == null){
                            return;
                        }
                        String errorMsg = RxHelper.handleThrow(e);
                        // Failure hands back this entity so the view can match it to the request.
                        mView.showError(errorMsg,pageEntity);
                    }
                });
    }

    @Override
    public void getCommentReplyList(final PageEntity<CommentReplyBean> pageEntity) {
        // Third copy of the pattern; only the endpoint, element type and success callback differ.
        mRetrofitHelper.getCommentReplyList(pageEntity.getPage(),pageEntity.getPagesize())
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult())
                .subscribe(new Subscribe2Help<List<CommentReplyBean>>(this) {
                    @Override
                    public void onNext(List<CommentReplyBean> list) {
                        if(mView == null){
                            return;
                        }
                        pageEntity.setList(list);
                        mView.getCommentReplySuccess(pageEntity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if(mView == null){
                            return;
                        }
                        String errorMsg = RxHelper.handleThrow(e);
                        mView.showError(errorMsg,pageEntity);
                    }
                });
    }
}
