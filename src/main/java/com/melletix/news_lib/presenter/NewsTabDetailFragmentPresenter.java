/*
 * Loads a page of news items for a tab and passes them to the view. It does not use the Rx chain:
 * it calls RetrofitHelper.getApi() statically and enqueues a Retrofit Call. As a result RxHelper
 * and Subscribe2Help play no part, and the callbacks check mView for null themselves.
 */
package com.melletix.news_lib.presenter;

import com.zendaren.commonlib.base.RxPresenter;
import com.zendaren.commonlib.model.http.help.RetrofitHelper;
import com.zendaren.commonlib.model.http.response.TestResult;
import com.zendaren.commonlib.model.newsbean.NewsListDataBean;
import com.zendaren.commonlib.util.LogUtil;
import com.melletix.news_lib.contract.NewsTabDetailFragmentContract;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewsTabDetailFragmentPresenter extends RxPresenter<NewsTabDetailFragmentContract.View>
        implements NewsTabDetailFragmentContract.Presenter {
    private String TAG = "NewsTabDetailFragmentPresenter";

    public NewsTabDetailFragmentPresenter() {
    }


    @Override
    public void getNewsListData(String name, int page) {
        LogUtil.i(TAG, "getNewsListData");
        // page is sent with a fixed 10 as the second argument.
        RetrofitHelper.getApi().getVideoListData(page, 10)
                .enqueue(new Callback<TestResult<List<NewsListDataBean>>>() {
                    @Override
                    public void onResponse(Call<TestResult<List<NewsListDataBean>>> call,
                                           Response<TestResult<List<NewsListDataBean>>> response) {
                        // Retrofit's body() is null for a non-2xx response. So an HTTP error
                        // status leaves the view untouched, while onFailure clears it.
                        TestResult<List<NewsListDataBean>> newsItems = response.body();
                        if (newsItems != null) {
                            // The callback arrives asynchronously, so mView is checked before use.
                            if (mView != null) {
                                LogUtil.i(TAG, "getNewsListData : ooooo");
                                // getResults() is passed as is and may itself be null.
                                mView.setNewsListData(newsItems.getResults());
                            }
                        }

                    }

                    @Override
                    public void onFailure(Call<TestResult<List<NewsListDataBean>>> call, Throwable e) {
                        LogUtil.i(TAG, "getNewsListData onError  == null:");
                        if (mView != null) {
                            // On a network failure the view gets null, so setNewsListData must
                            // accept a null list.
                            mView.setNewsListData(null);
                        }
                    }
                });

    }
}
