/*
 * Base activity that applies the saved language to its context, wraps the subclass layout in a
 * shared root layout and creates the presenter by reflection from the first generic type argument.
 * onCreate sets act_base_layout and binds ButterKnife. Unless the instance is an XFBaseActivity,
 * it then creates and attaches the presenter, pushes the activity onto the ActivityManager stack,
 * inflates getLayout() into the root and calls initData before initEventAndData. onDestroy
 * detaches the presenter, unbinds and pops the activity. A touch that lands outside the focused
 * EditText hides the soft keyboard.
 */
package com.zendaren.commonlib.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zendaren.commonlib.R;
import com.zendaren.commonlib.manager.ActivityManager;
import com.zendaren.commonlib.util.AppUtils;
import com.zendaren.commonlib.util.LanguageUtil.LanguageUtil;
import com.zendaren.commonlib.util.LanguageUtil.SpUtil;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * activity父类
 */
public abstract class BaseActivity<T extends BasePresenter> extends AppCompatActivity
        implements BaseView {

    protected Activity mContext;

    protected RelativeLayout mBaseRootLayout;
    /**
     * Because inflate is given a parent, this holds the act_base_layout container, not the root of
     * the subclass layout.
     */
    protected View rootView;

    public String TAG = getClass().getSimpleName();

    protected T mPresenter;
    protected FragmentManager mFragmentManager;

    private Unbinder mUnBinder;

    /**
     * True only between onResume and onPause.
     */
    private boolean isFront = false;

    /**
     * Called last in onCreate, after the layout is inflated and the presenter is attached.
     */
    protected abstract void initEventAndData();

    protected abstract int getLayout();

    /**
     * Hook called just before initEventAndData with the saved state; empty by default.
     */
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The language code saved under the key "language" is applied before super, so resources
        // load in that language from the start.
        String language = SpUtil.getInstance(AppUtils.getContext()).getString("language");
        Context context = LanguageUtil.attachBaseContext(newBase, language);
        super.attachBaseContext(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initBaseView, which looks up act_base_layout in this content view.
        setContentView(R.layout.act_base_layout);

        mUnBinder = ButterKnife.bind(this);

        mContext = this;
        mFragmentManager = getSupportFragmentManager();
        // XFBaseActivity makes its own layout, presenter and stack entry and runs the init itself.
        if (this instanceof XFBaseActivity) {
            return;
        }

        // Null when no type argument can be instantiated, in which case no view is attached.
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        // Balanced by popActivity in onDestroy.
        ActivityManager.getScreenManager().pushActivity(this);

        initBaseView();

        initData(savedInstanceState);

        initEventAndData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isFront = true;

    }

    @Override
    protected void onPause() {
        super.onPause();
        isFront = false;
    }

    //设置toolbar
    protected void setToolBar(Toolbar toolBar, String title) {
        toolBar.setTitle(title);
        setSupportActionBar(toolBar);
        // getSupportActionBar is non-null here because setSupportActionBar was just given the
        // toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }


    private void initBaseView() {
        mBaseRootLayout = findViewById(R.id.act_base_layout);
        rootView = LayoutInflater.from(this).inflate(getLayout(), mBaseRootLayout);
    }

    /**
     * 替换
     */
    public FragmentTransaction fragmentReplace(int id, Fragment fragment) {
        // The transaction is returned uncommitted, so the caller must commit it.
        FragmentTransaction transaction = mFragmentManager.beginTransaction().replace(id, fragment);
        return transaction;
    }

    /**
     * 添加
     */
    public FragmentTransaction fragmentAdd(int id, Fragment fragment) {
        // Also uncommitted; add stacks the fragment in the container, where replace would remove
        // the current one.
        FragmentTransaction transaction = mFragmentManager.beginTransaction().add(id, fragment);
        return transaction;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null)
            mPresenter.detachView();
        mUnBinder.unbind();
        ActivityManager.getScreenManager().popActivity(this);
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 点击editText之外的空白区域隐藏软键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, so the keyboard hides when a tap starts; the event is still
        // passed to super either way.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    //根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，因为当用户点击EditText时则不能隐藏
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        // With no focus, or with a focused view that is not an EditText, the keyboard is left
        // alone.
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            // Bounds are strict, so a touch on the edge counts as outside. For an EditText at
            // window position (100, 200) sized 300 by 50, a touch at (50, 220) lies left of 100
            // and hides the keyboard.
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    private void hideKeyboard(IBinder token) {
        // A null token means the view has no window, so there is nothing to hide.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @SuppressWarnings("unchecked")
    private T createPresenter() {
        T t = null;
        try {
            // Only the direct superclass is read. If it is not parameterized the cast fails, and
            // that failure or a failed newInstance is caught and yields null.
            Type type = getClass().getGenericSuperclass();
            Type[] params = ((ParameterizedType) type).getActualTypeArguments();
            Class<T> cls = (Class<T>) params[0];// 获取第一个类型参数的真实类型
            t = cls.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }
}
