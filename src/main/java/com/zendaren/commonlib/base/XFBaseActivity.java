/*
 * Base activity variant that builds the screen itself, since BaseActivity.onCreate returns early
 * for it. The presenter comes from initPresenter. The content is activity_common_base, with an
 * optional common top bar and then getLayout() inflated into root_container, followed by initData
 * and initEventAndData. Overlapping showLoading and hideLoading calls are counted, so one dialog
 * stays up until the last one is hidden. Clicks pass a double-click filter and reach
 * initViewClick.
 */
package com.zendaren.commonlib.base;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zendaren.commonlib.R;
import com.zendaren.commonlib.manager.ActivityManager;
import com.zendaren.commonlib.util.AppUtils;
import com.zendaren.commonlib.util.LoginUtil.LoadingDialog;
import com.zendaren.commonlib.util.ToastUtil.ToastUtils;

public abstract class XFBaseActivity<T extends BasePresenter> extends BaseActivity implements View.OnClickListener {

    /**
     * Separate from BaseActivity's field of the same name, which stays null for this class.
     */
    protected T mPresenter;

    protected LoadingDialog loadingDialog;
    /**
     * Number of showLoading calls not yet matched by hideLoading.
     */
    protected int loadingCount;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces the act_base_layout content that super.onCreate set.
        setContentView(R.layout.activity_common_base);

        mContext = this;

        mPresenter = initPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        ActivityManager.getScreenManager().pushActivity(this);

        ViewGroup content = findViewById(R.id.root_container);

        LayoutInflater inflater = LayoutInflater.from(this);
        if (isTopBar()) {
            // Inflated before the page layout, so the bar comes first among root_container's
            // children.
            rootView = inflater.inflate(R.layout.include_common_topbar, content);
            findViewById(R.id.iv_topbar_back).setOnClickListener(this);
            if (!TextUtils.isEmpty(getTopBarTitle())) {
                ((TextView) findViewById(R.id.tv_topbar_title)).setText(getTopBarTitle());
            }
        }

        rootView = inflater.inflate(getLayout(), content);


        initData(savedInstanceState);

        initEventAndData();

    }

    @Override
    public void showError(String msg) {

    }


    public String getTopBarTitle() {
        return "";
    }

    /**
     * May return null, in which case no view is attached.
     */
    protected abstract T initPresenter();

    /**
     * 是否需要顶部 topbar
     */
    public boolean isTopBar() {
        return true;
    }

    private boolean mIsDestroyed;

    @Override
    public void finish() {
        // Set on finish so isAvailable reports false from then on.
        mIsDestroyed = true;
        super.finish();
    }

    public boolean isAvailable() {
        if (mIsDestroyed) {
            return false;
        } else if (!isFinishing()) {
            return true;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return !super.isDestroyed();
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null)
            mPresenter.detachView();
        ActivityManager.getScreenManager().popActivity(this);
    }

    public void showLoading() {
        // Two showLoading calls raise the count to 2 and show the dialog once. The first
        // hideLoading leaves 1 and keeps it up; the second reaches 0 and dismisses it.
        ++loadingCount;
        if (loadingDialog == null)
            loadingDialog = new LoadingDialog(this);

        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        // Never below zero, so an extra hideLoading cannot keep a later dialog on screen.
        loadingCount = Math.max(0, loadingCount - 1);
        if (loadingCount != 0)
            return;

        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }


    public void showMessage(@NonNull String message) {
        ToastUtils.showShortToast(this, message);
    }

    /**
     *  不需要子类覆盖，子类只需要实现{@link #initViewClick(int)}
     *  监听点击事件
     */
    @Override
    public void onClick(View v) {
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        // The back arrow triggers onBackPressed, and its id still reaches initViewClick
        // afterwards.
        if (v.getId() == R.id.iv_topbar_back) {
            onBackPressed();
        }
        initViewClick(v.getId());
    }

    /**
     * 设置点击监听
     */
    protected void initViewClick(int viewId) {

    }

}
