/*
 * Stand-in for the 2.x plain load-more row of BaseRecyclerViewAdapterHelper (see BaseQuickAdapter):
 * a line of text naming the state.
 */
package com.chad.library.adapter.base.loadmore;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class SimpleLoadMoreView extends LoadMoreView {

    @Override
    public View createView(ViewGroup parent) {
        // The library's row inflates a layout with a spinner and separate loading, failed and end
        // views; here one TextView shows fixed text.
        TextView view = new TextView(parent.getContext());
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, 24, 0, 24);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public void convert(View view, int status) {
        String text = "";
        if (status == STATUS_LOADING) {
            text = "Loading…";
        } else if (status == STATUS_FAIL) {
            text = "Loading failed, tap to retry";
        } else if (status == STATUS_END) {
            text = "No more items";
        }
        ((TextView) view).setText(text);
    }
}
