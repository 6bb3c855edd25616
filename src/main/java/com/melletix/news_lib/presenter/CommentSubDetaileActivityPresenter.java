/*
 * Backs a sub-comment detail screen: it fetches one page of replies to a comment, posts a reply,
 * and sets a comment's favorite state. All three methods use the same Rx chain: a request from the
 * inherited mRetrofitHelper, RxHelper.rxSchedulerHelper() and handleResult(), and a Subscribe2Help
 * subscriber bound to this presenter. A successful fetch hands the list to mView.setCommenSubData.
 * A successful post calls mView.upDateSubList. Errors and null results only log.
 */
package com.melletix.news_lib.presenter;

import com.zendaren.commonlib.base.RxPresenter;
import com.zendaren.commonlib.model.http.help.RxHelper;
import com.zendaren.commonlib.model.http.help.Subscribe2Help;
import com.zendaren.commonlib.model.newsbean.ArticleCommenFavoriteBean;
import com.zendaren.commonlib.model.newsbean.CommenDataBean;
import com.zendaren.commonlib.model.newsbean.SubcommentsDataBean;
import com.zendaren.commonlib.util.LogUtil;
import com.melletix.news_lib.contract.CommentSubDetaileAcContract;

import java.util.List;

public class CommentSubDetaileActivityPresenter extends RxPresenter<CommentSubDetaileAcContract.View>
        implements CommentSubDetaileAcContract.Presenter {
    /**
     * Tag used by every LogUtil.i call in this class.
     */
    private String TAG = "CommentSubDetaileActivityPresenter";

    public CommentSubDetaileActivityPresenter() {
    }

    /**
     * Fetches the replies of comment id, page pageNum, count per page. A null list is logged and
     * not forwarded, and the view is not called on error, so a failed load leaves whatever the
     * view already shows.
     */
    @Override
    public void getCommenSubData(int id, int pageNum, int count) {
        mRetrofitHelper.getCommenSubData(id, pageNum, count)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult())
                .subscribe(new Subscribe2Help<List<SubcommentsDataBean>>(this) {
                    @Override
                    public void onNext(List<SubcommentsDataBean> subcomments) {
                        if (subcomments != null) {
                            mView.setCommenSubData(subcomments);
                            LogUtil.i(TAG, "setCommentDetaileData name  == null:");
                        } else {
                            LogUtil.i(TAG, "setCommentDetaileData  == null:");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtil.i(TAG, "setCommentDetaileData onError :" + e.getMessage());
                    }
                });
    }

    /**
     * Posts content as a reply to pk. The same call in ArticleActivityPresenter posts a
     * RefreshCommentEvent; this one calls its own view through upDateSubList on a non-null
     * response.
     */
    @Override
    public void setCommenSubData(int pk, String content) {
        mRetrofitHelper.setCommenSubData(pk, content)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult())
                .subscribe(new Subscribe2Help<CommenDataBean>(this) {
                    @Override
                    public void onNext(CommenDataBean commentDetaileDataBean) {
                        if (commentDetaileDataBean != null) {
                            mView.upDateSubList();
                            LogUtil.i(TAG, "name  != null:");
                        } else {
                            LogUtil.i(TAG, "setCommentDetaileData  == null:");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtil.i(TAG, "setCommentDetaileData onError :" + e.getMessage());
                    }
                });
    }

    /**
     * Only the returned status is logged; neither the response nor an error changes the view.
     */
    @Override
    public void setArticleCommentFavoriteState(int pk, boolean state) {
        mRetrofitHelper.setArticleCommentFavoriteState(pk, state)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult())
                .subscribe(new Subscribe2Help<ArticleCommenFavoriteBean>(this) {
                    @Override
                    public void onNext(ArticleCommenFavoriteBean d) {
                        if (d != null) {
                            LogUtil.i(TAG, "setArticleCommentFavoriteState name  != null:" + d.getStatus());
                        } else {
                            LogUtil.i(TAG, "setArticleCommentFavoriteState  == null:");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtil.i(TAG, "setArticleCommentFavoriteState onError :" + e.getMessage());
                    }
                });
    }
}
