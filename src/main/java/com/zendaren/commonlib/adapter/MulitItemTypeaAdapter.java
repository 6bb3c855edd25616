package com.zendaren.commonlib.adapter;

import android.content.Context;
import android.view.ViewGroup;

import java.util.List;

public abstract class MulitItemTypeaAdapter<T> extends CommonAdapter<T> {
    private MulitItemTypeSupport mulitItemTypeSupport;

    public MulitItemTypeaAdapter(Context context, List<T> data, MulitItemTypeSupport mulitItemTypeSupport) {
        // -1 means no single layout; onCreateViewHolder picks a layout per view type instead.
        super(context, -1, data);
        this.mulitItemTypeSupport = mulitItemTypeSupport;
    }

    @Override
    public int getItemViewType(int position) {
        // position must be a valid index into mData or get throws.
        return mulitItemTypeSupport.getItemViewType(position, mData.get(position));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // viewType is a value getItemViewType returned for some item.
        int layoutID = mulitItemTypeSupport.getLayoutID(viewType);

        return ViewHolder.getViewHolder(mContext, layoutID, viewGroup);
    }
}
