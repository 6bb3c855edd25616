/*
 * Joins a subclass's rows and an optional footer view in one RecyclerView adapter. getItemCount
 * adds the footer slot after the last row, getItemViewType marks that slot with TYPE_FOOTER, and
 * the two-argument create and bind pass every other position to the subclass's three-argument
 * versions with isItem set to true.
 */
package com.zendaren.commonlib.xrefreshview.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * A list adapter for XRefreshView: subclasses give their rows (getAdapterItemCount, the three-
 * argument create and bind); a custom load-more view, when set, is shown as one more row after a
 * non-empty list.
 */
public abstract class BaseRecyclerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * Subclass view types must not use -1, or their rows would be taken for the footer.
     */
    private static final int TYPE_FOOTER = -1;

    private View mFooterView;

    public abstract VH getViewHolder(View view);

    public abstract VH onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem);

    public abstract void onBindViewHolder(VH holder, int position, boolean isItem);

    public abstract int getAdapterItemCount();

    public int getAdapterItemViewType(int position) {
        return 0;
    }

    public void setCustomLoadMoreView(View footerView) {
        mFooterView = footerView;
        notifyDataSetChanged();
    }

    public <T> void insert(List<T> list, T object, int position) {
        // The list must be the one getAdapterItemCount counts, or the notified position would not
        // match the data.
        list.add(position, object);
        notifyItemInserted(position);
    }

    private boolean isFooter(int position) {
        // With 3 rows the footer is at position 3; for an empty list getItemCount leaves no footer
        // slot.
        return mFooterView != null && position == getAdapterItemCount();
    }

    @Override
    public int getItemCount() {
        int count = getAdapterItemCount();
        return mFooterView != null && count > 0 ? count + 1 : count;
    }

    @Override
    public int getItemViewType(int position) {
        return isFooter(position) ? TYPE_FOOTER : getAdapterItemViewType(position);
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            // A view can have only one parent, so the footer is detached from any earlier parent
            // before getViewHolder wraps it again.
            if (mFooterView.getParent() != null) {
                ((ViewGroup) mFooterView.getParent()).removeView(mFooterView);
            }
            return getViewHolder(mFooterView);
        }
        return onCreateViewHolder(parent, viewType, true);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        // The footer is never bound, so it shows whatever the caller put into the view.
        if (!isFooter(position)) {
            onBindViewHolder(holder, position, true);
        }
    }
}
