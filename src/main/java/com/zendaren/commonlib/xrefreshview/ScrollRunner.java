/*
 * Runnable base with a public flag that can be set to mark that loading more should stop.
 */
package com.zendaren.commonlib.xrefreshview;

public abstract class ScrollRunner implements Runnable {
    /**
     * 是否停止加载更多
     */
    public boolean isStopLoadMore = false;
}
