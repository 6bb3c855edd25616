/*
 * Builds on SwipeRefreshLayout: its pull-down gesture calls the listener's onRefresh(true), while
 * startRefresh shows the spinner and calls onRefresh(false). Load-more is checked in two ways,
 * when an upward swipe ends with the finger lifted and, with auto load on, on any scroll in the
 * window, and both go through loadMoreAtBottom. mLoadingMore stays set from the start of a
 * load-more until stopLoadMore, so the caller must call stopLoadMore or no later load-more runs.
 */
package com.zendaren.commonlib.xrefreshview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;

/**
 * A container for one scrolling view that runs its listener's refresh (pull down at the top, or
 * startRefresh) and load-more (pull up at the bottom, or, with auto load, reaching the bottom).
 * stopRefresh and stopLoadMore end each; one load-more runs at a time.
 */
public class XRefreshView extends SwipeRefreshLayout {

    private SimpleXRefreshListener mListener;
    private boolean mPullLoadEnable = true;
    /**
     * Both start on: loading by pulling up and loading on reaching the bottom by scroll.
     */
    private boolean mAutoLoadMore = true;
    private boolean mLoadingMore;
    private float mDownY;
    /**
     * The system's smallest movement that counts as a drag, so small finger moves are not taken as
     * swipes.
     */
    private final int mTouchSlop;

    private final ViewTreeObserver.OnScrollChangedListener mScrollListener =
            new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    if (mAutoLoadMore) {
                        // Loads started by scrolling pass true to onLoadMore, marking them as
                        // silent.
                        loadMoreAtBottom(true);
                    }
                }
            };

    public XRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (mListener != null) {
                    mListener.onRefresh(true);
                }
            }
        });
    }

    public void setXRefreshViewListener(SimpleXRefreshListener listener) {
        mListener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        // Disabling the whole layout stops the pull-down gesture; the load-more checks do not read
        // this flag.
        setEnabled(enable);
    }

    public void setPullLoadEnable(boolean enable) {
        mPullLoadEnable = enable;
    }

    public void setAutoLoadMore(boolean autoLoadMore) {
        mAutoLoadMore = autoLoadMore;
    }

    public void setHeadMoveLargestDistence(int distance) {
        // The distance in pixels a pull must reach before a refresh starts.
        setDistanceToTriggerSync(distance);
    }

    /**
     * Sideways drags always reach the content here.
     */
    public void setMoveForHorizontal(boolean isForHorizontalMove) {
    }

    public void startRefresh() {
        setRefreshing(true);
        if (mListener != null) {
            mListener.onRefresh(false);
        }
    }

    public void stopRefresh() {
        setRefreshing(false);
    }

    public void stopLoadMore() {
        mLoadingMore = false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && mDownY - ev.getY() > mTouchSlop) {
            loadMoreAtBottom(false);
        }
        return super.dispatchTouchEvent(ev);
    }

    private void loadMoreAtBottom(boolean isSilence) {
        // The refresh circle is this layout's first child; the content is added after it.
        View content = getChildAt(getChildCount() - 1);
        // No load-more while one is pending, during a refresh, without a listener, or while the
        // content can still scroll further down.
        if (mPullLoadEnable && !mLoadingMore && !isRefreshing() && mListener != null
                && content != null && !content.canScrollVertically(1)) {
            mLoadingMore = true;
            mListener.onLoadMore(isSilence);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The scroll listener sits on the window's tree observer, so it is added on attach and
        // removed on detach to stop calls after the view leaves the window.
        getViewTreeObserver().addOnScrollChangedListener(mScrollListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(mScrollListener);
        super.onDetachedFromWindow();
    }

    /**
     * Both callbacks do nothing by default, so a listener overrides only the ones it needs.
     */
    public static class SimpleXRefreshListener {

        public void onRefresh(boolean isPullDown) {
        }

        public void onLoadMore(boolean isSilence) {
        }
    }
}
