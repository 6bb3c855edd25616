/*
 * Base fragment that applies the saved language to the context it is attached with and builds its
 * presenter by reflection from the first generic type argument. The layout from getLayoutId() is
 * inflated in onCreateView. Once the view exists, onViewCreated attaches the presenter, binds
 * ButterKnife and calls initEventAndData. Bindings are released in onDestroyView, while the
 * presenter stays attached until onDestroy.
 */
package com.zendaren.commonlib.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zendaren.commonlib.util.AppUtils;
import com.zendaren.commonlib.util.LanguageUtil.LanguageUtil;
import com.zendaren.commonlib.util.LanguageUtil.SpUtil;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 *  fragment父类
 */
public abstract class BaseFragment<T extends BasePresenter> extends Fragment implements BaseView {

    public String TAG = getClass().getSimpleName();

    protected Activity mActivity;
    protected Context mContext;
    protected T mPresenter;

    private Unbinder mUnBinder;

    protected abstract void initEventAndData();

    protected abstract int getLayoutId();

    protected View mView;

    @Override
    public void onAttach(Context activity) {
        // The context is cast to Activity, so a host that is not an Activity throws
        // ClassCastException.
        this.mActivity = (Activity) activity;
        this.mContext = activity;
        // Same "language" preference as the activities, applied to the context passed up.
        String language = SpUtil.getInstance(AppUtils.getContext()).getString("language");
        Context context = LanguageUtil.attachBaseContext(activity, language);
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The presenter is created here once but attached only in onViewCreated, once the view
        // exists; a recreated view keeps it.
        mView = inflater.inflate(getLayoutId(), null);
        if (mPresenter == null) {
            mPresenter = createPresenter();
        }
        return mView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }

        mUnBinder = ButterKnife.bind(this, view);

        initEventAndData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only view bindings are released here; the presenter outlives the view.
        mUnBinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null)
            mPresenter.detachView();
    }

    @SuppressWarnings("unchecked")
    private T createPresenter() {
        T t = null;
        try {
            // Reads the direct superclass only; any failure is caught and leaves the presenter
            // null.
            Type type = getClass().getGenericSuperclass();
            Type[] params = ((ParameterizedType) type).getActualTypeArguments();
            Class<T> cls = (Class<T>) params[0];// 获取第一个类型参数的真实类型
            t = cls.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }

    /**
     *  相应返回键
     */
    public boolean onBackPressed() {
        // Returns false unless a subclass overrides it.
        return false;
    }
}
