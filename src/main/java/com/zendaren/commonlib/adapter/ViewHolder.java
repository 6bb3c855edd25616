/*
 * Row holder for RecyclerView. getViewHolder inflates layoutId with parent supplying the layout
 * parameters but without attaching the view, because RecyclerView adds rows itself.
 */
package com.zendaren.commonlib.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A row of CommonAdapter, made from its layout.
 */
public class ViewHolder extends RecyclerView.ViewHolder {

    public ViewHolder(View itemView) {
        super(itemView);
    }

    public static ViewHolder getViewHolder(Context context, int layoutId, ViewGroup parent) {
        return new ViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }
}
