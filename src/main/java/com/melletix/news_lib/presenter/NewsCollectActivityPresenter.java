/*
 * Requests one page of collected news items and shows them through the inherited mView. The
 * request is the shared Rx chain: a call on the inherited mRetrofitHelper, composed with
 * RxHelper.rxSchedulerHelper() and handleResult(), then subscribed with a Subscribe2Help tied to
 * this presenter. Errors only reach the log after Subscribe2Help's own onError has run.
 */
package com.melletix.news_lib.presenter;

import com.zendaren.commonlib.base.RxPresenter;
import com.zendaren.commonlib.model.http.help.RxHelper;
import com.zendaren.commonlib.model.http.help.Subscribe2Help;
import com.zendaren.commonlib.model.newsbean.NewsCollectItemBean;
import com.zendaren.commonlib.util.LogUtil;
import com.melletix.news_lib.contract.NewsCollectActivityContract;

import java.util.List;

public class NewsCollectActivityPresenter extends RxPresenter<NewsCollectActivityContract.View>
        implements NewsCollectActivityContract.Presenter {
    /**
     * Tag used by every LogUtil.i call in this class.
     */
    private String TAG = "NewsCollectActivityPresenter";

    public NewsCollectActivityPresenter() {
    }

    /**
     * pageNum and count go to the request unchanged. A non-null list goes to the view, including
     * an empty one. On a null result or an error the view is not called.
     */
    @Override
    public void getCollectData(int pageNum, int count) {
        mRetrofitHelper.getCollectListData(pageNum, count)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult())
                .subscribe(new Subscribe2Help<List<NewsCollectItemBean>>(this) {
                    @Override
                    public void onNext(List<NewsCollectItemBean> d) {
                        if (d != null) {
                            mView.setCollectData(d);
                            LogUtil.i(TAG, "name  == null:");
                        } else {
                            LogUtil.i(TAG, "CommentDetaileDataBean  == null:");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base handler runs first; only a log line follows.
                        super.onError(e);
                        LogUtil.i(TAG, "onError  == null:");
                    }
                });
    }
}
