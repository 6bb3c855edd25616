/*
 * Shows one tab's news list in a RecyclerView with pull-to-refresh and load-more. newInstance puts
 * the tab in the arguments bundle, onAttach reads it back, and its name picks the data the
 * presenter is asked for. A refresh requests page 1 and replaces the list, while a load-more
 * requests page loadIndex and appends to it. The listener sets isLoadMore before each request so
 * that setNewsListData and stopLoading can tell the two apart. Event bus events, registered in
 * initEventAndData and unregistered in onDestroy, change single items in place, and a tap opens an
 * article or video screen by the item's type.
 */
package com.melletix.news_lib.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zendaren.commonlib.appliaction.BaseApplication;
import com.zendaren.commonlib.base.BaseFragment;
import com.zendaren.commonlib.manager.EventBusManager;
import com.zendaren.commonlib.model.bean.TabListDataBean;
import com.zendaren.commonlib.model.newsbean.NewsListDataBean;
import com.zendaren.commonlib.util.LogUtil;
import com.zendaren.commonlib.xrefreshview.XRefreshView;
import com.zendaren.commonlib.xrefreshview.XRefreshViewFooter;
import com.melletix.news_lib.Adapter.NewsListAdapter;
import com.melletix.news_lib.R;
import com.melletix.news_lib.activity.ArticleActivity;
import com.melletix.news_lib.activity.VideoDetailActivity;
import com.melletix.news_lib.contract.NewsTabDetailFragmentContract;
import com.melletix.news_lib.event.NewsListUpdateEvent;
import com.melletix.news_lib.event.UpdateCommentEvent;
import com.melletix.news_lib.presenter.NewsTabDetailFragmentPresenter;
import com.melletix.news_lib.widget.NewsLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * desc : 有关Tab的数据显示
 */
public class NewsTabDetailFragment extends BaseFragment<NewsTabDetailFragmentPresenter> implements NewsTabDetailFragmentContract.View, NewsListAdapter.OnItemClickListener {

    private static String TAG = "NewsTabDetailFragment";
    private TabListDataBean tabdata;
    /**
     * Bundle key under which newInstance stores the tab and onAttach reads it back.
     */
    public static final String NEWS_TABDATA = "news_tabdata";

    private static final int NEWS_REFRESH = 1000;
    private static final int NEWS_LOADMORE = 1001;

    private XRefreshView xRefreshView;
    private RecyclerView recyclerView;
    private NewsLinearLayoutManager mLayoutManager;
    private NewsListAdapter newsListAdapter;

    /**
     * Starts as the object the adapter is built with. After a refresh it becomes the presenter's
     * list, and after each load-more item it is reassigned to what newsListAdapter.insert returns.
     */
    private List<NewsListDataBean> list = new ArrayList<>();

    public NewsTabDetailFragment() {

    }

    /**
     * 创建Fragment实例
     *
     * @return
     */
    public static NewsTabDetailFragment newInstance(TabListDataBean tab) {
        NewsTabDetailFragment fragment = new NewsTabDetailFragment();
        // Android recreates fragments through the no-argument constructor, so the tab travels in
        // the arguments bundle rather than through a constructor parameter.
        Bundle bundle = new Bundle();
        bundle.putSerializable(NEWS_TABDATA,tab);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle arguments = getArguments();
        // If no arguments were set, tabdata stays null.
        if (arguments != null) {
            tabdata = (TabListDataBean) arguments.getSerializable(NEWS_TABDATA);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news_list;
    }

    @Override
    protected void initEventAndData() {
        // Registering here lets both onEvent methods receive item updates until onDestroy
        // unregisters.
        EventBusManager.getInstance().register(this);
        xRefreshView = mView.findViewById(R.id.refreshview);
        recyclerView = mView.findViewById(R.id.recycler_view);
        mLayoutManager = new NewsLinearLayoutManager(BaseApplication.getInstance());
        recyclerView.setLayoutManager(mLayoutManager);
        newsListAdapter = new NewsListAdapter(list);
        recyclerView.setAdapter(newsListAdapter);
        newsListAdapter.setOnItemClickListener(this);

        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        xRefreshView.setPullRefreshEnable(true);
        // Caps how far the header can be pulled at the xrefresh_pull_height dimension, in pixels.
        xRefreshView.setHeadMoveLargestDistence(getContext().getResources(). getDimensionPixelSize(R.dimen.xrefresh_pull_height));
        xRefreshView.setMoveForHorizontal(true);
        xRefreshView.setPullLoadEnable(true);
        // Load-more is enabled but not automatic, and the adapter supplies an XRefreshViewFooter
        // as its footer view.
        xRefreshView.setAutoLoadMore(false);
        newsListAdapter.setCustomLoadMoreView(new XRefreshViewFooter(getContext()));
        //刷新和加载更多的监听
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                LogUtil.i(TAG, "onRefresh isPullDown:" + isPullDown);
                if (mPresenter != null) {
                    // Must be set before the request, because setNewsListData and stopLoading read
                    // it when the reply arrives to decide between replacing and appending.
                    isLoadMore = false;
                    mPresenter.getNewsListData(getTabName(), 1);
                }
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                LogUtil.i(TAG, "加载更多isSilence 000 :" + isSilence);
                if (mPresenter != null) {
                    isLoadMore = true;
                    LogUtil.i(TAG, "listData.size() loadIndex:" + loadIndex);
                    // loadIndex is 2 after each refresh, which fetched page 1, and it rises only
                    // when a load-more returns data.
                    mPresenter.getNewsListData(getTabName(), loadIndex);
                }
            }
        });
        // Triggers the first load at once, which goes through onRefresh to a request for page 1.
        xRefreshView.startRefresh();
    }

    /**
     * 获取Tab名称
     * @return
     */
    private String getTabName(){
        String name = tabdata.getName();
        // The tab titled with the news_tab_title string is requested as "Recommand"; every other
        // tab is requested under its own name.
        if (name.equals(getString(R.string.news_tab_title))) {
            name = "Recommand";
        }
        return name;
    }
    @Override
    public void showError(String message){
        // An error only ends the running header or footer animation; the list and loadIndex stay
        // as they were.
        stopLoading();
    }

    /**
     * Next page for load-more. For example, a refresh sets it to 2, and a load-more that returns
     * items fetches page 2 and raises it to 3. A load-more that returns nothing or fails leaves it
     * at 2, so the next attempt asks for page 2 again.
     */
    private int loadIndex = 2;
    /**
     * Tells which kind of request is outstanding; the listener writes it, and setNewsListData and
     * stopLoading read it.
     */
    private boolean isLoadMore = false;

    @Override
    public void setNewsListData(List<NewsListDataBean> listData) {
        try {
            // Loading stops on every reply, null and empty included, before the list is touched.
            stopLoading();
            if (listData != null && !listData.isEmpty()) {
                LogUtil.i(TAG, "listData.size() :" + listData.size());
                if (isLoadMore) {
                    // Rises once per non-empty page, not once per item.
                    loadIndex++;
                    for (int i = 0; i < listData.size(); i++) {
                        // Each item is inserted at the current item count, which is the end, so
                        // the page keeps its order after the existing rows.
                        list = newsListAdapter.insert(listData.get(i), newsListAdapter.getAdapterItemCount());
                    }
                }else {
                    // On refresh, list becomes the received list object itself, replacing the old
                    // items, and load-more goes on from page 2.
                    loadIndex = 2;
                    list = listData;
                    newsListAdapter.setAdapterData(list);
                }
            } else {
                // A null or empty reply changes nothing: a refresh keeps the old items on screen.
                LogUtil.i(TAG, "listData.size()  == null");
            }
        } catch (Exception e) {
            // Any exception while applying the data is printed and dropped, leaving what the
            // adapter already had.
            e.printStackTrace();
        }
    }

    @Subscribe
    public void onEvent(UpdateCommentEvent event) {
        // Copies the favorite state, admire state and view count onto the item at the event's
        // position and redraws only that row; the event's dislike state is not applied. position
        // must be a valid index into list.
        if (event != null) {
            String favorite_status = event.getFavorite_status();
            boolean admire_status = event.getAdmire_status();
            int position = event.getPosition();
            LogUtil.i(TAG,"position ："+position+"___"+event.getViewCount());
            if (!list.isEmpty()) {
                // The bean is changed in place, so set stores back the same object and mainly
                // marks the row before notifyItemChanged.
                NewsListDataBean bean = list.get(position);
                bean.setFavorite_status(favorite_status);
                bean.setAdmire_status(admire_status);
                bean.setView_count(event.getViewCount());
                list.set(position, bean);
                newsListAdapter.notifyItemChanged(position);
            }
        }
    }

    @Subscribe
    public void onEvent(NewsListUpdateEvent event) {
        // Adds one to the comment count of the item at the event's position and hands the whole
        // list back to the adapter rather than one row. Any exception, such as one from a bad
        // position, is silently ignored.
        if (event != null) {
            try {
                int position = event.getPosition();
                if (!list.isEmpty()) {
                    NewsListDataBean bean = list.get(position);
                    bean.setComment_count(bean.getComment_count()+1);
                    list.set(position, bean);
                    newsListAdapter.setAdapterData(list);
                }
            }catch (Exception e){
            }
        }
    }

    @Override
    public void onItemClick(View v, String tag, int position) {
        // Chooses a screen by article_type. "article" and "picture" both open ArticleActivity with
        // the whole bean, and "video" opens VideoDetailActivity with the id. "hyperlink" or any
        // other type does nothing, and the row position is passed along in both launches.
        if (list != null) {
            NewsListDataBean bean = list.get(position);
            if (bean != null) {
                String article_type = bean.getArticle_type();
                LogUtil.i(TAG, "getArticle_id :" + bean.getArticle_id());
                if (article_type.equals("article")) {
                    ArticleActivity.launchActivity(getActivity(), bean, position);
                } else if (article_type.equals("video")) {
                    // Appending "" turns the int article id into the String that
                    // VideoDetailActivity takes.
                    VideoDetailActivity.launchActivity(getActivity(), bean.getArticle_id() + "", position);
                } else if (article_type.equals("picture")) {
                    ArticleActivity.launchActivity(getActivity(), bean, position);
                } else if (article_type.equals("hyperlink")) {

                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initEventAndData, so events stop reaching this fragment once
        // it is destroyed.
        EventBusManager.getInstance().unregister(this);
        if (list != null) {
            list = null;
        }
    }

    /**
     * Stops only the indicator that matches isLoadMore: the footer after a load-more, or the
     * header after a refresh.
     */
    private void stopLoading() {
        if(isLoadMore){
            xRefreshView.stopLoadMore();
        }else{
            xRefreshView.stopRefresh();
        }
    }
}
