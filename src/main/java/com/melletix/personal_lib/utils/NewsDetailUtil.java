/*
 * Fetches one news item by its id and opens it in the news service's detail screen, with a loading
 * dialog shown while the request runs. showNews first dismisses any earlier dialog and shows a new
 * one. It then enqueues the "Recommand" list request with only nid set. Both Retrofit callbacks
 * dismiss the dialog through the shared loadingDialog field. A non-null body opens its first
 * result with the caller's type, while a failure shows the throwable's localized message as a
 * toast.
 */
package com.melletix.personal_lib.utils;

import android.app.Activity;

import com.zendaren.commonlib.model.http.help.RetrofitHelper;
import com.zendaren.commonlib.model.http.response.TestResult;
import com.zendaren.commonlib.model.newsbean.NewsListDataBean;
import com.zendaren.commonlib.service.NewsService;
import com.zendaren.commonlib.service.RouteServiceManager;
import com.zendaren.commonlib.util.LogUtil;
import com.zendaren.commonlib.util.LoginUtil.LoadingDialog;
import com.zendaren.commonlib.util.ToastUtil.ToastUtils;
import com.melletix.personal_lib.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewsDetailUtil {

    /**
     * Shared between showNews and its callbacks, so either callback, or the next showNews call,
     * can dismiss the dialog that is currently showing.
     */
    private LoadingDialog loadingDialog;

    public void showNews(final Activity activity, int nid, final int type) {
        // Dismissing before creating a new dialog keeps the earlier one from staying on screen
        // once the field is overwritten.
        dismissDialog();
        loadingDialog = new LoadingDialog(activity, activity.getString(R.string.common_loading), R.drawable.ic_dialog_loading);
        loadingDialog.show();
        RetrofitHelper.getApi().getNewsListData("Recommand",
                null, null, nid)
                .enqueue(new Callback<TestResult<List<NewsListDataBean>>>() {
                    @Override
                    public void onResponse(Call<TestResult<List<NewsListDataBean>>> call, Response<TestResult<List<NewsListDataBean>>> response) {
                        dismissDialog();
                        TestResult<List<NewsListDataBean>> body = response.body();
                        // A null body skips both the navigation and the log call, but the dialog
                        // has already been dismissed.
                        if (body != null) {
                            List<NewsListDataBean> results = body.getResults();
                            // Only the first element is opened, and a null or empty list opens
                            // nothing.
                            if (results != null && results.size() > 0) {
                                NewsListDataBean newsListDataBean = results.get(0);
                                RouteServiceManager.provide(NewsService.class).showNewsDetail(activity, newsListDataBean, type);
                            }

                            LogUtil.i("heiheihaha:", String.valueOf(results));
                        }
                    }

                    @Override
                    public void onFailure(Call<TestResult<List<NewsListDataBean>>> call, Throwable t) {
                        dismissDialog();
                        ToastUtils.showToast(activity, t.getLocalizedMessage());
                    }
                });

    }

    private void dismissDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
