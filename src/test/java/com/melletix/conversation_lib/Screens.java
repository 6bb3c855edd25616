package com.melletix.conversation_lib;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Helpers of this part's tests.
 */
public class Screens {
    /** The row's view, once the list shows it. */
    public static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }
}
