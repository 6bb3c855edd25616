/*
 * Lists the items returned by the presenter's getCollectData, with pull-to-refresh and pull-up
 * load-more, 20 items per page. onRefresh and onLoadMore both call getCollectData and set
 * isLoadMore first, so the answer in setCollectData or showError knows whether to replace or
 * append and which indicator to stop. startRefresh at the end of setup triggers the first page
 * load. Tapping an item opens its detail through NewsMiddleware.
 */
package com.melletix.news_lib.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zendaren.commonlib.appliaction.BaseApplication;
import com.zendaren.commonlib.base.BaseActivity;
import com.zendaren.commonlib.model.bean.TabListDataBean;
import com.zendaren.commonlib.model.newsbean.NewsCollectItemBean;
import com.zendaren.commonlib.util.LogUtil;
import com.zendaren.commonlib.xrefreshview.XRefreshView;
import com.zendaren.commonlib.xrefreshview.XRefreshViewFooter;
import com.melletix.news_lib.Adapter.NewsCollectListAdapter;
import com.melletix.news_lib.NewsMiddleware;
import com.melletix.news_lib.R;
import com.melletix.news_lib.contract.NewsCollectActivityContract;
import com.melletix.news_lib.presenter.NewsCollectActivityPresenter;
import com.melletix.news_lib.widget.NewsLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * ARouter registers this path so the screen can be opened by route without a class reference.
 */
@Route(path = "/news/NewsCollectActivity")
public class NewsCollectActivity extends BaseActivity<NewsCollectActivityPresenter> implements NewsCollectListAdapter.OnItemClickListener, View.OnClickListener, NewsCollectActivityContract.View {
    private NewsCollectListAdapter newsListAdapter;
    private RecyclerView mRecyclerView;
    private NewsLinearLayoutManager mLayoutManager;
    private XRefreshView mRefreshView;
    private List<NewsCollectItemBean> list = new ArrayList<>();
    public static final String NEWS_COLLECT = "news_tabdata";
    private TabListDataBean tabdata;
    private static String TAG = "NewsCollectActivity";
    /**
     * Refresh always loads page 1, so load-more starts at page 2, and again after each refresh. It
     * is incremented only after a non-empty load-more page, e.g. 2, then 3.
     */
    private int loadIndex = 2;
    /**
     * Set just before each request and read when its answer or error arrives; with one flag it
     * reflects the request started last.
     */
    private boolean isLoadMore = false;
    private static final int NEWS_REFRESH = 1000;
    private static final int NEWS_LOADMORE = 1001;

    @Override
    protected int getLayout() {
        return R.layout.news_collect_list;
    }

    @Override
    protected void initEventAndData() {
        findViewById(R.id.iv_topbar_back).setOnClickListener(this);
        TextView title = findViewById(R.id.tv_topbar_title);
        title.setText(getResources().getText(R.string.news_collect_title));
        mRefreshView = findViewById(R.id.refreshview);
        mRecyclerView = findViewById(R.id.recycler_view);
        mLayoutManager = new NewsLinearLayoutManager(BaseApplication.getInstance());
        mRecyclerView.setLayoutManager(mLayoutManager);
        newsListAdapter = new NewsCollectListAdapter(list);
        mRecyclerView.setAdapter(newsListAdapter);
        newsListAdapter.setOnItemClickListener(this);
        mRecyclerView.setNestedScrollingEnabled(false);

        mRecyclerView.setHasFixedSize(true);
        mRefreshView.setPullRefreshEnable(true);
        // The header's largest pull distance comes from a dimension resource.
        int padding = getResources().getDimensionPixelSize(R.dimen.xrefresh_pull_height);
        mRefreshView.setHeadMoveLargestDistence(padding);
        mRefreshView.setMoveForHorizontal(true);
        mRefreshView.setPullLoadEnable(true);//加载更多
        // Load-more runs only when the user pulls up, not on reaching the end of the list.
        mRefreshView.setAutoLoadMore(false);
        newsListAdapter.setCustomLoadMoreView(new XRefreshViewFooter(this));
        mRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                LogUtil.i(TAG, "onRefresh isPullDown:" + isPullDown);
                if (mPresenter != null) {
                    isLoadMore = false;
                    mPresenter.getCollectData(1, 20);
                }
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                LogUtil.i(TAG, "加载更多" + "isSilence 000 :" + isSilence);
                if (mPresenter != null) {
                    isLoadMore = true;
                    LogUtil.i(TAG, "listData.size() " + "loadIndex:" + loadIndex);
                    mPresenter.getCollectData(loadIndex, 20);
                }
            }
        });
        // Starts the first refresh, which reaches onRefresh and loads page 1.
        mRefreshView.startRefresh();
    }

    @Override
    public void showError(String error) {
        // Stops whichever indicator isLoadMore says is running; loadIndex is untouched, so a retry
        // asks for the same page.
        stopLoading();
    }

    @Override
    public void onItemClick(View view, String object, int position) {
        if (list != null) {
            // Opened by its type as from elsewhere: videos by id, articles and pictures with the item.
            new NewsMiddleware().showNewsDetail(this, list.get(position).getArticle(), position);
        }
    }

    @Override
    public void setCollectData(List<NewsCollectItemBean> listData) {
        try {
            // The indicator is stopped first, so it stops for empty pages as well.
            stopLoading();
            if (listData != null && !listData.isEmpty()) {
                LogUtil.i(TAG, "listData.size() :" + listData.size());
                if (isLoadMore) {
                    loadIndex++;
                    for (int i = 0; i < listData.size(); i++) {
                        // Each item goes to the end of the adapter, and the list the adapter
                        // returns replaces the stored one, keeping clicks aligned with what is
                        // shown.
                        list = newsListAdapter.insert(listData.get(i), newsListAdapter.getAdapterItemCount());
                    }
                } else {
                    // A refresh replaces the whole list with page 1, so load-more goes on from
                    // page 2.
                    loadIndex = 2;
                    list = listData;
                    newsListAdapter.setAdapterData(list);
                }
            } else {
                // A null or empty page changes nothing; loadIndex is not incremented, so the next
                // load-more asks for the same page.
                LogUtil.i(TAG, "listData.size()  == null");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.iv_topbar_back) {
            finish();
        }
    }

    /**
     * Chooses the refresh or load-more stop call from isLoadMore.
     */
    private void stopLoading() {
        if (isLoadMore) {
            mRefreshView.stopLoadMore();
        } else {
            mRefreshView.stopRefresh();
        }
    }

    @Override
    public void showTest(String testdata) {
    }
}
