/*
 * Stand-in for the 2.x load-more row of BaseRecyclerViewAdapterHelper (see BaseQuickAdapter): makes
 * the row's view and shows one of the load-more states on it.
 */
package com.chad.library.adapter.base.loadmore;

import android.view.View;
import android.view.ViewGroup;

public abstract class LoadMoreView {

    public static final int STATUS_DEFAULT = 1;
    public static final int STATUS_LOADING = 2;
    public static final int STATUS_FAIL = 3;
    public static final int STATUS_END = 4;

    public abstract View createView(ViewGroup parent);

    public abstract void convert(View view, int status);
}
