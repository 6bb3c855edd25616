/*
 * Base dialog tied to an XFBaseActivity. The constructor inflates getLayoutResID() and runs
 * initView and initBind. onCreate then sets that view as content, lets initWindow size and place
 * the window, applies the attributes and calls initData. show, dismiss and showMessage act only
 * while the owning activity reports isAvailable, so calls after it finishes are dropped. Clicks
 * pass a double-click filter to initViewClick, and registered OnDismissCallbacks run from the
 * dismiss listener the dialog sets on itself.
 */
package com.zendaren.commonlib.base;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.zendaren.commonlib.R;
import com.zendaren.commonlib.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class XFBaseDialog extends Dialog implements DialogInterface.OnDismissListener, View.OnClickListener {
    protected XFBaseActivity mContext;
    protected View mView;
    /**
     * Null until the first addOnDismissCallback.
     */
    public List<OnDismissCallback> mDismissCallbacks;

    public abstract int getLayoutResID();

    public XFBaseDialog(@NonNull XFBaseActivity context) {
        super(context, R.style.CommonDialogStyle);
        init(context);
    }

    public XFBaseDialog(@NonNull XFBaseActivity context, @StyleRes int themeResId) {
        super(context, themeResId);
        init(context);
    }

    /**
     * Runs inside the constructor, before subclass field initializers, so getLayoutResID, initView
     * and initBind must not rely on subclass fields.
     */
    public void init(@NonNull XFBaseActivity context) {
        this.mContext = context;
        // Inflated without a parent, so the layout's root has no parent params until
        // setContentView in onCreate.
        this.mView = LayoutInflater.from(getContext()).inflate(getLayoutResID(), null, false);
        this.initView();
        this.initBind();
        // Setting another dismiss listener later would replace this one and stop the callbacks
        // from running.
        setOnDismissListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mView);
        // initData runs afterwards, so a subclass can change this there.
        setCanceledOnTouchOutside(true);

        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();

        initWindow(window, layoutParams);

        // Applies the params edited in initWindow to the window.
        onWindowAttributesChanged(layoutParams);

        initData();
    }

    public void initData() {
    }

    /**
     * Returning -1 makes initWindow skip the window animation.
     */
    public int getAnimResID() {
        return R.style.common_bottom_show_anim_style;
    }

    public void initWindow(Window window, WindowManager.LayoutParams params) {
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        if (getAnimResID() != -1) {
            window.setWindowAnimations(getAnimResID());
        }
    }

    public void initBind() {

    }

    public void initView() {

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void show() {
        if (isAvailable()) {
            super.show();
            // Runs only after the dialog was actually shown.
            showCallback();
        }
    }

    public void showCallback() {
    }

    @Override
    public void dismiss() {
        if (isAvailable()) {
            super.dismiss();
            dismissCallback();
        }
    }

    public void dismissCallback() {
    }

    public boolean isAvailable() {
        if (mContext != null) {
            return mContext.isAvailable();
        } else {
            return false;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // Callbacks run in registration order; one that adds or removes callbacks during this loop
        // makes the ArrayList iterator throw.
        if (mDismissCallbacks != null) {
            for (OnDismissCallback callback : mDismissCallbacks) {
                callback.dismiss();
            }
        }
    }

    @Override
    public final void onClick(View v) {
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        initViewClick(v.getId());
    }

    /**
     * 设置点击监听
     */
    protected void initViewClick(int viewId) {

    }

    public void showMessage(@NonNull String message) {
        if (isAvailable()) {
            mContext.showMessage(message);
        }
    }

    /**
     * 添加dialog dismiss 后回调，isAvailable为False的回调不会执行
     */
    public void addOnDismissCallback(OnDismissCallback callback) {
        if (mDismissCallbacks == null) {
            mDismissCallbacks = new ArrayList<>();
        }
        // Duplicates are kept, so a callback added twice runs twice; removeOnDismissCallback drops
        // one occurrence per call.
        mDismissCallbacks.add(callback);
    }

    /**
     * 移除dialog dismiss 后回调
     */
    public void removeOnDismissCallback(OnDismissCallback callback) {
        if (mDismissCallbacks != null) {
            mDismissCallbacks.remove(callback);
        }
    }

    public void clearOnDismissCallback() {
        if (mDismissCallbacks != null) {
            mDismissCallbacks.clear();
        }
    }

    public interface OnDismissCallback {
        void dismiss();
    }
}
