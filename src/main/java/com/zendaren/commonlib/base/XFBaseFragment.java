/*
 * Fragment base paired with XFBaseActivity. Its presenter comes from initPresenter instead of
 * reflection and is attached before the base class binds views and runs initEventAndData. Loading
 * and messages are forwarded to the host activity. mIsDestroyed turns true in onDestroyView and
 * false again in onActivityCreated, so isAvailable turns false once the view is destroyed or no
 * activity is attached.
 */
package com.zendaren.commonlib.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zendaren.commonlib.util.AppUtils;

public abstract class XFBaseFragment<T extends BasePresenter> extends BaseFragment implements View.OnClickListener {

    /**
     * Separate from BaseFragment's field of the same name, which stays null here.
     */
    protected T mPresenter;

    protected abstract T initPresenter();

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Attached first, because super.onViewCreated binds the views and runs initEventAndData.
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        super.onViewCreated(view, savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(getLayoutId(), null);
        // Created once and kept when the view is recreated.
        if (mPresenter == null) {
            mPresenter = initPresenter();
        }
        return mView;
    }

    private boolean mIsDestroyed;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mIsDestroyed = false;
    }

    @Override
    public void onDestroyView() {
        mIsDestroyed = true;
        super.onDestroyView();
    }

    public XFBaseActivity getBaseActivity() {
        // The host must be an XFBaseActivity, or this cast throws ClassCastException.
        return (XFBaseActivity) mActivity;
    }

    /**
     * 判断页面已经销毁或者destroyView
     */
    public boolean isAvailable() {
        if (mIsDestroyed) {
            return false;
        } else {
            return getActivity() != null;
        }
    }

    public void showMessage(@NonNull String message) {
        if (isAvailable()) {
            getBaseActivity().showMessage(message);
        }
    }

    public void showLoading() {
        // Skipped once the view is destroyed, so no dialog opens for a page that is gone.
        if (isAvailable()) {
            getBaseActivity().showLoading();
        }
    }

    /**
     * Still reaches the activity after the view is destroyed, so a loading shown before is hidden.
     */
    public void hideLoading() {
        if (getActivity() != null) {
            getBaseActivity().hideLoading();
        }
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public final void onClick(View v) {
        // Final; subclasses handle clicks by id in initViewClick.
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

}
