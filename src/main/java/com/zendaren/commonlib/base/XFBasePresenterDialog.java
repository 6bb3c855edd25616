/*
 * Adds a presenter slot and BaseView callbacks to the base dialog. init runs the parent setup
 * first, then stores whatever obtainPresenter returns. By default obtainPresenter returns the
 * field itself, so mPresenter keeps its current value unless a subclass overrides obtainPresenter.
 * showLoading and hideLoading forward to mContext only while isAvailable() holds.
 */
package com.zendaren.commonlib.base;

import android.support.annotation.NonNull;

public class XFBasePresenterDialog<P extends BasePresenter> extends XFBaseDialog implements BaseView {


    protected P mPresenter;

    public XFBasePresenterDialog(@NonNull XFBaseActivity context) {
        super(context);
    }

    public XFBasePresenterDialog(@NonNull XFBaseActivity context, int theme) {
        super(context, theme);
    }


    @Override
    public void init(@NonNull XFBaseActivity context) {
        super.init(context);
        mPresenter = obtainPresenter();
    }

    /**
     * 获取当前界面的 Presenter
     */
    public P obtainPresenter() {
        return mPresenter;
    }

    @Override
    public void showError(String msg) {
    }

    public void showLoading() {
        if (isAvailable()) {
            mContext.showLoading();
        }
    }

    public void hideLoading() {
        if (isAvailable()) {
            mContext.hideLoading();
        }
    }


    @Override
    public int getLayoutResID() {
        return 0;
    }

}
