/*
 * Adapts a list of comment beans to CommentListViewHolder rows inflated from
 * news_comment_item_layout, and each holder fills its own views in setCommentData. The adapter
 * keeps the caller's list reference, not a copy, so setAdapterData swaps that reference and
 * refreshes every row, and insert works on the same list.
 */
package com.melletix.news_lib.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zendaren.commonlib.model.newsbean.CommentDetaileDataBean;
import com.zendaren.commonlib.util.LogUtil;
import com.zendaren.commonlib.xrefreshview.recyclerview.BaseRecyclerAdapter;
import com.melletix.news_lib.R;

import java.util.List;

public class CommentListAdapter extends BaseRecyclerAdapter<CommentListViewHolder> {

    private String TAG = "CommentListAdapter";
    private  List<CommentDetaileDataBean> list ;

    public CommentListAdapter(List<CommentDetaileDataBean> list2) {
        this.list = list2;
    }



    public void setAdapterData(List<CommentDetaileDataBean> list2) {
        LogUtil.i(TAG, "setAdapterData notifyData");
        this.list = list2;
        notifyDataSetChanged();
    }

    /**
     * Delegates to the base class insert on the current list and returns that same list object.
     */
    public List<CommentDetaileDataBean> insert(CommentDetaileDataBean commentItemDataBean, int position) {
        insert(list, commentItemDataBean, position);
        return list;
    }

    @Override
    public CommentListViewHolder getViewHolder(View itemView) {
        return new CommentListViewHolder(itemView);
    }

    @Override
    public CommentListViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean header) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_comment_item_layout, parent, false);
        return new CommentListViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final CommentListViewHolder holder, final int position, final boolean header) {
        try {
            // Binding is skipped for a null holder, a missing list or a position past the end, and
            // any exception thrown while binding is printed rather than rethrown, so one bad row
            // is left unbound instead of crashing the list.
            if (holder != null && list != null && position < list.size()) {
                final CommentDetaileDataBean commentDetaileDataBean = list.get(position);
                if(commentDetaileDataBean != null) {
                    holder.setCommentData(holder, commentDetaileDataBean, position);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public int getAdapterItemCount() {
        // A null list counts as zero rows.
        return list != null ? list.size() : 0;
    }


}
