/*
 * Supplies reply rows to a RecyclerView through the shared BaseRecyclerAdapter, binding each
 * SubcommentsDataBean into a CommentSubListViewHolder in one of two layouts. A mode flag picks the
 * layout for the whole list: by default every row uses the compact reply item, and after
 * setDataType every row uses the detail item with avatar and time.
 */
package com.melletix.news_lib.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zendaren.commonlib.model.newsbean.SubcommentsDataBean;
import com.zendaren.commonlib.util.LogUtil;
import com.zendaren.commonlib.xrefreshview.recyclerview.BaseRecyclerAdapter;
import com.melletix.news_lib.R;

import java.util.List;

public class CommentSubListAdapter extends BaseRecyclerAdapter<CommentSubListViewHolder> {
    private String TAG = "CommentHotListAdapter";
    private List<SubcommentsDataBean> list;
    /**
     * Mode flag read by getAdapterItemViewType. Only the value "sub_detaile" changes the layout,
     * and the change applies to every row at once.
     */
    private String type = "";


    public CommentSubListAdapter(List<SubcommentsDataBean> list) {
        this.list = list;
    }

    /**
     * Replaces the list reference rather than its contents and redraws every row; null is accepted
     * and yields zero rows.
     */
    public void setAdapterData(List<SubcommentsDataBean> subcomments) {
        LogUtil.i(TAG, "setAdapterData notifyData");

        this.list = subcomments;
        notifyDataSetChanged();
    }

    public void setDataType(){
        this.type = "sub_detaile";
    }

    /**
     * Delegates to the base class insert helper with the current list and returns that same list
     * object.
     */
    public List<SubcommentsDataBean> insert(SubcommentsDataBean data, int position) {
        insert(list, data, position);
        return list;
    }


    @Override
    public CommentSubListViewHolder getViewHolder(View view) {
        // Holders made here get view type -1, so they look up and bind the compact reply views.
        return new CommentSubListViewHolder(view);
    }

    @Override
    public CommentSubListViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.news_comment_sub_item_layout, parent, false);
        // Type 1001 gets the detail layout; every other type, including 0, keeps the compact
        // layout inflated above.
        if (viewType == 1001){
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.news_comment_detaile_item_layout, parent, false);
        }else if(viewType == 1000){
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.news_comment_sub_item_layout, parent, false);
        }
        return new CommentSubListViewHolder(view, viewType);
    }


    @Override
    public void onBindViewHolder(CommentSubListViewHolder viewHolder, int position, boolean isItem) {
        try {
            // Skips binding instead of throwing when the list is null or shorter than the
            // position, and catches anything the holder throws.
            if (viewHolder != null && list != null && position < list.size()) {
                SubcommentsDataBean data = this.list.get(position);
                if (data != null) {
                    viewHolder.setCommentData(viewHolder, data, position, getAdapterItemViewType(position));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public int getAdapterItemCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public int getAdapterItemViewType(int position) {
        // Returns 1001 in detail mode and 1000 otherwise, but 0 whenever the list is null or
        // empty.
        if (list != null && list.size() > 0) {
            LogUtil.i(TAG, "type :" + type);
            if (type.equals("sub_detaile")) {
                return 1001;
            }
            return 1000;
        } else {
            return 0;
        }
    }
}
