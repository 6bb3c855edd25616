/*
 * Pull-to-refresh list that loads pages from a listener into a BaseQuickAdapter held in an inner
 * RecyclerView. Each load raises pageNo and taskFlag and passes both to OnListener.getServerData.
 * The caller answers with setSuccess or setError carrying that taskFlag, which clears running and
 * stops the spinner. setAdapter has to run before any load, because it wires the swipe and
 * load-more triggers and the result methods write to the adapter. The running flag keeps refresh,
 * pull and load-more from overlapping.
 */
package com.zendaren.commonlib.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.zendaren.commonlib.R;
import com.zendaren.commonlib.model.bean.PageEntity;

import java.util.ArrayList;
import java.util.List;

public class PullDownView extends SwipeRefreshLayout implements SwipeRefreshLayout.OnRefreshListener {

    private RecyclerView mRecyclerView;
    private BaseQuickAdapter mAdapter;
    private OnListener listener;

    /**
     * 是否正在加载
     */
    private boolean running;

    /**
     * 获取数据的标记
     */
    private volatile int taskFlag;
    /**
     * 当前页数，默认参数
     */
    private int pageNo = 0;
    /**
     * 是否还有下一页
     */
    private boolean hasNextPage = false;
    /**
     * Both runnables are sent through post(), so the spinner changes run on the UI thread in order
     * with other queued view work.
     */
    private Runnable runnableStop = new Runnable() {
        @Override
        public void run() {
            setRefreshing(false);
        }
    };
    private Runnable runnableStart = new Runnable() {
        @Override
        public void run() {
            setRefreshing(true);
        }
    };

    private final Context context;

    public PullDownView(@NonNull Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public PullDownView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void initView() {
        mRecyclerView = new RecyclerView(context);
        addView(mRecyclerView);
        setColorSchemeResources(R.color.common_main);
    }

    public void setAdapter(BaseQuickAdapter adapter) {
        mAdapter = adapter;
        // The empty layout is inflated into this view. SimpleLoadMoreView supplies the footer that
        // loadMoreComplete, loadMoreEnd and loadMoreFail drive below.
        mAdapter.setEmptyView(R.layout.view_common_empty, this);
        mAdapter.setLoadMoreView(new SimpleLoadMoreView());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(mAdapter);

        // A swipe gesture now reaches onRefresh, which restarts from page 1.
        setOnRefreshListener(this);

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Like a refresh, a load-more waits for the running load's reply.
                if (!running) {
                    getData();
                }
            }
        }, mRecyclerView);
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    /**
     * 初始获取数据
     */
    public void getDataByFirst() {
        // Ignored while a load is pending; otherwise paging is reset so that getData asks for page
        // 1.
        if (running) {
            return;
        }
        pageNo = 0;
        hasNextPage = false;
        getData();
    }

    /***
     * 获取数据
     */
    private void getData() {
        pageNo++;
        // taskFlag tags this request, and a reply whose flag no longer matches is dropped: a reply
        // tagged 3 that arrives after a newer request raised the flag to 4 is ignored.
        taskFlag++;
        if (listener != null) {
            running = true;
            listener.getServerData(pageNo, taskFlag);
        }
    }

    /**
     * 手动下拉刷新
     */
    public void getDataByFirstPull() {
        // A pull during a pending load asks the listener to cancel it and starts nothing new.
        // Otherwise the spinner is shown here, because no swipe gesture started it.
        if (isRunning()) {
            if (listener != null) {
                listener.cancelGetData();
            }
            return;
        }
        pageNo = 0;
        hasNextPage = false;
        post(runnableStart);
        getData();
    }

    /**
     * 数据获取成功返回
     *
     * @param entity
     */
    public void setSuccess(PageEntity entity) {
        // Drops stale replies from an earlier request.
        if (taskFlag != entity.getTaskFlag()) {
            return;
        }
        List list = entity.getList();
        if (list == null) {
            list = new ArrayList();
        }
        // Page 1 replaces the adapter data, and later pages are appended.
        if (pageNo == 1) {
            mAdapter.setNewData(list);
        } else {
            mAdapter.addData(list);
        }
        // A full page means more may follow: with a pagesize of 20, 20 items keep load-more on,
        // while 7 items end it.
        hasNextPage = list.size() >= entity.getPagesize();
        if (hasNextPage) {
            mAdapter.loadMoreComplete();
        } else {
            mAdapter.loadMoreEnd();
        }
        post(runnableStop);
        running = false;
    }


    /**
     * 数据获取失败返回
     */
    public void setError(PageEntity entity) {
        if (taskFlag != entity.getTaskFlag()) {
            return;
        }
        // Undoes the increment in getData so the next attempt asks for the same page. If page 3
        // fails, pageNo goes back to 2 and the load-more failure footer shows; if page 1 fails,
        // pageNo goes back to 0 and only the spinner stops.
        pageNo -= 1;
        if (pageNo > 0) {
            mAdapter.loadMoreFail();
        }
        post(runnableStop);
        running = false;
    }

    public void setListener(OnListener listener) {
        this.listener = listener;
    }

    @Override
    public void onRefresh() {
        // The swipe gesture has already shown the spinner, so runnableStart is not posted on this
        // path.
        getDataByFirst();
    }

    /**
     * 是否正在加载
     *
     * @return
     */
    public boolean isRunning() {
        return running;
    }

    public int getTaskFlag() {
        return taskFlag;
    }

    public int getPageNo() {
        return pageNo;
    }

    /**
     * getServerData must be answered through setSuccess or setError with the given taskFlag;
     * otherwise running stays true and blocks later loads.
     */
    public interface OnListener {
        void getServerData(int page, int taskFlag);

        void cancelGetData();
    }
}
