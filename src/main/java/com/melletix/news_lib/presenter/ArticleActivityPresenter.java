/*
 * Runs the network calls behind an article screen: loading a page of comments, posting comments
 * and replies, setting favorite states on an article or a comment, sending a collect request, and
 * requesting a schedule reward. Every request method except setArticleCollectState takes an
 * observable from the inherited mRetrofitHelper, composes RxHelper.rxSchedulerHelper() and
 * RxHelper.handleResult(), and subscribes with a Subscribe2Help built with this presenter. Only
 * getArticleCommenData hands its result to the inherited mView. The two posting methods instead
 * post a RefreshCommentEvent through EventBusManager, and the remaining calls only log.
 * setArticleCollectState uses a plain Retrofit Call with enqueue instead of the Rx chain.
 */
package com.melletix.news_lib.presenter;

import com.zendaren.commonlib.base.RxPresenter;
import com.zendaren.commonlib.manager.EventBusManager;
import com.zendaren.commonlib.model.http.help.RxHelper;
import com.zendaren.commonlib.model.http.help.Subscribe2Help;
import com.zendaren.commonlib.model.http.response.TestResult;
import com.zendaren.commonlib.model.newsbean.ArticleCommenCollectBean;
import com.zendaren.commonlib.model.newsbean.ArticleCommenFavoriteBean;
import com.zendaren.commonlib.model.newsbean.CommenDataBean;
import com.zendaren.commonlib.model.newsbean.ScheduleTimeBean;
import com.zendaren.commonlib.util.LogUtil;
import com.melletix.news_lib.contract.ArticleActivityContract;
import com.melletix.news_lib.event.RefreshCommentEvent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ArticleActivityPresenter extends RxPresenter<ArticleActivityContract.View>
        implements ArticleActivityContract.Presenter {
    /**
     * Tag used by every LogUtil.i call in this class.
     */
    private String TAG = "ArticleActivityPresenter";

    public ArticleActivityPresenter() {
        super();
    }

    /**
     * Loads page pageNum of the comments for pk, count per page. The view is told the outcome in
     * every case: on success it gets the received bean, which may be null, and on error it gets
     * null. So setArticleCommenData must accept a null argument.
     */
    @Override
    public void getArticleCommenData(int pk, int pageNum, int count) {
        LogUtil.i(TAG, "getTabListData");
        mRetrofitHelper.getCommentDetaileData(pk, pageNum, count)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult())
                .subscribe(new Subscribe2Help<CommenDataBean>(this) {
                    @Override
                    public void onNext(CommenDataBean commentDetaileDataBean) {
                        if (commentDetaileDataBean != null) {
                            LogUtil.i(TAG, "name  == null:");
                        } else {
                            LogUtil.i(TAG, "CommentDetaileDataBean  == null:");
                        }
                        // Runs on both branches of the check above; the check only picks the log
                        // message.
                        mView.setArticleCommenData(commentDetaileDataBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Delegates to Subscribe2Help's onError first, then clears the view with
                        // null.
                        super.onError(e);
                        mView.setArticleCommenData(null);
                        LogUtil.i(TAG, "onError  == null:");
                    }
                });
    }

    /**
     * Posts content as a comment on pk. A non-null response posts a RefreshCommentEvent on the
     * EventBusManager instance rather than calling the view directly. A null response or an error
     * only logs, so no refresh is announced after a failed post.
     */
    @Override
    public void setCommentDetaileData(int pk, String content) {
        mRetrofitHelper.setCommentDetaileData(pk, content)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult())
                .subscribe(new Subscribe2Help<CommenDataBean>(this) {
                    @Override
                    public void onNext(CommenDataBean commentDetaileDataBean) {
                        if (commentDetaileDataBean != null) {
                            EventBusManager.getInstance()
                                    .post(new RefreshCommentEvent());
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
     * Sends content to the setCommenSubData endpoint for pk and reacts exactly like
     * setCommentDetaileData: a RefreshCommentEvent on a non-null response, logging otherwise.
     * CommentSubDetaileActivityPresenter calls the same endpoint but notifies its own view
     * instead.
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
                            EventBusManager.getInstance()
                                    .post(new RefreshCommentEvent());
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
     * Sends pk and state to the favorite endpoint. The returned status is only logged, so nothing
     * in the view changes from the server's answer or from an error.
     */
    @Override
    public void setArticleFavoriteState(int pk, boolean state) {
        mRetrofitHelper.setArticleFavoriteState(pk, state)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult())
                .subscribe(new Subscribe2Help<ArticleCommenFavoriteBean>(this) {
                    @Override
                    public void onNext(ArticleCommenFavoriteBean d) {
                        if (d != null) {
                            LogUtil.i(TAG, "getArticleFavoriteState name  != null:" + d.getStatus());
                        } else {
                            LogUtil.i(TAG, "getArticleFavoriteState  == null:");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtil.i(TAG, "getArticleFavoriteState onError :" + e.getMessage());
                    }
                });
    }

    /**
     * Same flow as setArticleFavoriteState, but against the setArticleNotFavoriteState endpoint.
     * Both send the boolean state along with pk, and both only log the returned status.
     */
    @Override
    public void setArticleNotFavoriteState(int pk, boolean state) {
        mRetrofitHelper.setArticleNotFavoriteState(pk, state)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult())
                .subscribe(new Subscribe2Help<ArticleCommenFavoriteBean>(this) {
                    @Override
                    public void onNext(ArticleCommenFavoriteBean d) {
                        if (d != null) {
                            LogUtil.i(TAG, "getArticleFavoriteState name  != null:" + d.getStatus());
                        } else {
                            LogUtil.i(TAG, "getArticleFavoriteState  == null:");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtil.i(TAG, "getArticleFavoriteState onError :" + e.getMessage());
                    }
                });
    }

    /**
     * Sends pk and state to the comment favorite endpoint and only logs the returned status.
     * CommentSubDetaileActivityPresenter has an identical method.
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

    /**
     * Issues the collect request with Retrofit's asynchronous enqueue instead of the Rx chain, so
     * neither the RxHelper transformers nor Subscribe2Help apply. Neither callback updates the
     * view or logs.
     */
    @Override
    public void setArticleCollectState(int pk, String content) {
        mRetrofitHelper.setArticleCollectState(pk, content)
                .enqueue(new Callback<TestResult<ArticleCommenCollectBean>>() {
                    @Override
                    public void onResponse(Call<TestResult<ArticleCommenCollectBean>> call, Response<TestResult<ArticleCommenCollectBean>> response) {
                    }

                    @Override
                    public void onFailure(Call<TestResult<ArticleCommenCollectBean>> call, Throwable t) {
                    }
                });
    }

    /**
     * Requests the schedule reward for pk. Only getReward_times() of the response is logged; the
     * view is not called on success, on a null result, or on error.
     */
    @Override
    public void scheduleAward(int pk) {
        mRetrofitHelper.getScheduleReward(pk)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult())
                .subscribe(new Subscribe2Help<ScheduleTimeBean>(this) {
                    @Override
                    public void onNext(ScheduleTimeBean d) {
                        if (d != null) {
                            LogUtil.i(TAG, "setArticleCollectState name  != null:" + d.getReward_times());
                        } else {
                            LogUtil.i(TAG, "setArticleCollectState  == null:");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtil.i(TAG, "setArticleCollectState onError :" + e.getMessage());
                    }
                });
    }
}
