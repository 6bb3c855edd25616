/*
 * Named states for refresh and load-more progress, running from ready and refreshing, through
 * normal and loading, to complete, finished and release-to-load-more.
 */
package com.zendaren.commonlib.xrefreshview;

public enum XRefreshViewState {
    /**
     * 准备刷新,还未开始刷新
     */
    STATE_READY,
    /**
     * 刷新中...
     */
    STATE_REFRESHING,
    /**
     * 正常内容显示状态
     */
    STATE_NORMAL,
    /**
     * 待加载更多
     */
    STATE_LOADING,
    /**
     * 加载完毕状态
     */
    STATE_COMPLETE,
    /**
     * 完成刷新状态
     */
    STATE_FINISHED,
    /**
     * 释放刷新状态
     */
    STATE_RELEASE_TO_LOADMORE
}
