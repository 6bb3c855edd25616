/*
 * Shows a paged, pull-to-refresh list of comment-admire entries fetched through
 * MessageCenterPresenter. A refresh asks for page 1 and a pull-up asks for page loadIndex, 20 rows
 * each, and isLoadMore records which kind is in flight. The presenter answers through
 * getCommentAdmireSuccess or the two-argument showError; both stop the matching XRefreshView
 * indicator first. A success then replaces the rows or appends to them. The first refresh is
 * posted 250 ms after setup and is removed again in onDestroyView, and tapping a row opens that
 * row's article.
 */
package com.melletix.personal_lib.fragment;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zendaren.commonlib.base.XFBaseFragment;
import com.zendaren.commonlib.model.bean.CommentAdmireBean;
import com.zendaren.commonlib.model.bean.CommentReplyBean;
import com.zendaren.commonlib.model.bean.NoticeSystemBean;
import com.zendaren.commonlib.model.bean.PageEntity;
import com.zendaren.commonlib.util.AppUtils;
import com.zendaren.commonlib.util.LogUtil;
import com.zendaren.commonlib.xrefreshview.XRefreshView;
import com.melletix.personal_lib.R;
import com.melletix.personal_lib.adapter.CommentAdmireAdapter;
import com.melletix.personal_lib.adapter.SpacesItemDecoration;
import com.melletix.personal_lib.contract.MessageCenterContract;
import com.melletix.personal_lib.presenter.MessageCenterPresenter;
import com.melletix.personal_lib.utils.NewsDetailUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves both as the presenter's view, receiving all three MessageCenterContract callbacks, and as
 * the adapter's row-click listener.
 */
public class CommentAdmireFragment extends XFBaseFragment<MessageCenterPresenter> implements
        MessageCenterContract.View, BaseQuickAdapter.OnItemClickListener {

    private XRefreshView xRefreshView;
    private RecyclerView recyclerView;

    private CommentAdmireAdapter mAdapter;
    private List<CommentAdmireBean> mData;
    /**
     * Holds the delayed first refresh so that onDestroyView can remove it before it runs against a
     * view that is gone.
     */
    private Handler handler = new Handler();
    private static final int NEWS_REFRESH = 1000;
    private static final int NEWS_LOADMORE = 1001;
    /**
     * This is the next page for load-more. Refresh always asks for page 1, so this starts at 2. It
     * rises only after a load-more returns a non-empty page: 2 becomes 3 once 20 items arrive. An
     * empty page leaves it unchanged, so the next pull asks for the same page again. A refresh that
     * replaces the list sets it back to 2.
     */
    private int loadIndex = 2;
    /**
     * Set just before each request and read when its answer arrives, so stopLoading and
     * getCommentAdmireSuccess choose the refresh or load-more path; a second pull before the first
     * answer overwrites it.
     */
    private boolean isLoadMore = false;

    public static CommentAdmireFragment getInstance(){
        return new CommentAdmireFragment();
    }

    @Override
    protected MessageCenterPresenter initPresenter() {
        return new MessageCenterPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_common_refreshlist;
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void initEventAndData() {
        xRefreshView = mView.findViewById(R.id.pdv_container);
        recyclerView = mView.findViewById(R.id.recycler_view);

        // mData and the adapter start from the same empty list; rows appear only after the first
        // successful response.
        mData = new ArrayList<>();
        mAdapter = new CommentAdmireAdapter(mData);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.addItemDecoration(new SpacesItemDecoration(AppUtils.dip2px(mContext, 5)));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        // The common empty layout is shown while the adapter has no rows, which includes before
        // the first response.
        mAdapter.setEmptyView(com.zendaren.commonlib.R.layout.view_common_empty, recyclerView);

        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);

        xRefreshView.setPullRefreshEnable(true);
        xRefreshView.setHeadMoveLargestDistence(getResources().getDimensionPixelSize(R.dimen.xrefresh_pull_height));
        xRefreshView.setMoveForHorizontal(true);
        xRefreshView.setPullLoadEnable(true);
        // With auto load-more off, the next page is requested only when the user pulls up, not
        // when the list merely scrolls to its end.
        xRefreshView.setAutoLoadMore(false);
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                LogUtil.i(TAG, "onRefresh isPullDown:" + isPullDown);
                if (mPresenter != null) {
                    // Cleared before the request so the answer takes the replace branch and resets
                    // loadIndex to 2.
                    isLoadMore = false;
                    getServerData(1, 1);
                }
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                LogUtil.i(TAG, "加载更多isSilence 000 :" + isSilence);
                if (mPresenter != null) {
                    isLoadMore = true;
                    LogUtil.i(TAG, "listData.size() loadIndex:" + loadIndex);
                    // Asks for the page after the last one that returned rows, for example page 3
                    // after one successful load-more.
                    getServerData(loadIndex, 1);
                }
            }
        });

        // The 250 ms delay lets the newly built view settle before startRefresh runs; each call to
        // initEventAndData posts it again.
        handler.postDelayed(delayRunnable, 250);
    }

    // Triggers the first refresh shortly after each view is set up.
    private Runnable delayRunnable = new Runnable() {
        @Override
        public void run() {
            if (mPresenter != null) {
                xRefreshView.startRefresh();
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing the pending runnable stops a refresh from starting against a destroyed view
        // when the view is torn down within 250 ms.
        if (delayRunnable != null) {
            handler.removeCallbacks(delayRunnable);
        }
    }

    @Override
    public void showError(String errorMsg) {
        // Skips the message when isAvailable reports the fragment cannot show it.
        if (!isAvailable()) {
            return;
        }
        showMessage(errorMsg);
    }

    public void getServerData(int page, int taskFlag) {
        if (!isAvailable()) {
            return;
        }

        PageEntity<CommentAdmireBean> pageEntity = new PageEntity();
        pageEntity.setPage(page);
        // Every request uses a page size of 20, so page 2 is the second block of 20 rows; taskFlag
        // is passed through unchanged, and both callers pass 1.
        pageEntity.setPagesize(20);
        pageEntity.setTaskFlag(taskFlag);

        if (mPresenter != null) {
            mPresenter.getCommentAdmireList(pageEntity);
        }
    }

    @Override
    public void getCommentAdmireSuccess(PageEntity<CommentAdmireBean> data) {
        if (!isAvailable()) {
            return;
        }

        try {
            // The indicator is stopped before the list is examined, so it also stops when the page
            // is empty or a later step throws.
            stopLoading();
            List<CommentAdmireBean> listData = data.getList();
            if (listData != null && !listData.isEmpty()) {
                LogUtil.i(TAG, "listData.size() :" + listData.size());
                if (isLoadMore) {
                    // For example, a load-more that returns 20 rows for page 2 moves loadIndex to
                    // 3 and adds the 20 rows after the existing ones.
                    loadIndex += 1;
                    for (int i = 0; i < listData.size(); i++) {
                        mData.add(listData.get(i));
                        mAdapter.addData(listData.get(i));
                    }
                } else {
                    // mData now refers to the returned list, so positions passed to onItemClick
                    // index the refreshed rows.
                    mData = listData;
                    loadIndex = 2;
                    mAdapter.setNewData(listData);
                }
            } else {
                // An empty or null page leaves the rows and loadIndex as they were, so a refresh
                // that returns nothing keeps the old list on screen.
                LogUtil.i(TAG, "listData.size()  == null");
            }
        } catch (Exception e) {
            // Any exception is only printed; rows already added before it stay in place.
            e.printStackTrace();
        }
    }

    /**
     * This fragment only requests the admire list, so the reply and notice callbacks have nothing
     * to update.
     */
    @Override
    public void getCommentReplySuccess(PageEntity<CommentReplyBean> data) {

    }

    @Override
    public void getNoticeSystemSuccess(PageEntity<NoticeSystemBean> data) {

    }

    @Override
    public void showError(String errorMsg, PageEntity pageEntity) {
        if (!isAvailable()) {
            return;
        }

        stopLoading();
    }

    private void stopLoading() {
        // Which indicator is stopped depends on the kind of the most recent request, not on the
        // response being handled.
        if (isLoadMore) {
            xRefreshView.stopLoadMore();
        } else {
            xRefreshView.stopRefresh();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position must be valid in mData. Only the bean's article id goes to NewsDetailUtil;
        // this row is in no news list, so -1 names no list row.
        CommentAdmireBean bean = mData.get(position);
        new NewsDetailUtil().showNews(getActivity(),bean.getArticle_id(), -1);
    }
}
