package com.zendaren.commonlib.adapter;

import android.content.Context;
import android.view.ViewGroup;

import java.util.List;

public abstract class MultiItemTypeAdapter<T> extends CommonAdapter<T> {
    private MultiItemTypeSupport multiItemTypeSupport;

    public MultiItemTypeAdapter(Context context, List<T> data, MultiItemTypeSupport multiItemTypeSupport) {
        // -1 means no single layout; onCreateViewHolder picks a layout per view type instead.
        super(context, -1, data);
        this.multiItemTypeSupport = multiItemTypeSupport;
    }

    @Override
    public int getItemViewType(int position) {
        // position must be a valid index into mData or get throws.
        return multiItemTypeSupport.getItemViewType(position, mData.get(position));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // viewType is a value getItemViewType returned for some item.
        int layoutID = multiItemTypeSupport.getLayoutID(viewType);

        return ViewHolder.getViewHolder(mContext, layoutID, viewGroup);
    }
}
