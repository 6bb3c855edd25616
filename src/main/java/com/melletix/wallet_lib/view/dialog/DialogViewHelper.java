/*
 * Holds a dialog's content view, either given or inflated from a layout resource with no parent,
 * and finds child views by id. Each found view is cached in a sparse array of weak references, so
 * repeat lookups skip findViewById without keeping views alive. setText and setOnclickListener go
 * through the same lookup and do nothing when the id is not found.
 */
package com.melletix.wallet_lib.view.dialog;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.lang.ref.WeakReference;

/**
 * 加载和保存View 控件
 */
class DialogViewHelper {

    private View mContentView = null;

    /**
     * Keyed by view id; an entry whose view was collected is filled again on the next lookup.
     */
    private SparseArray<WeakReference<View>> mViews;

    public DialogViewHelper() {
        mViews = new SparseArray<>();
    }
    public DialogViewHelper(Context context, int resId) {
        this();
        mContentView = LayoutInflater.from(context).inflate(resId, null);
    }

    public void setContentView(View view) {
        mContentView = view;
    }
    public void setText(int id, CharSequence text) {
        TextView textView = getView(id);
        if (textView != null) {
            textView.setText(text);
        }
    }
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        WeakReference<View> viewWeakReference = mViews.get(id);
        View view = null;

        if (viewWeakReference != null) {
            view = viewWeakReference.get();
        }

        // Covers both a first lookup and a cleared weak reference; an id that is not found is
        // never cached, so it is searched again on every call.
        if (view == null) {
            view = mContentView.findViewById(id);
            if (view != null) {
                mViews.put(id, new WeakReference<>(view));
            }
        }
        return (T)view;
    }

    public void setOnclickListener(int viewId, View.OnClickListener listener) {
        View view = getView(viewId);
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }
    public View getContentView() {
        return mContentView;
    }
}
