package com.zendaren.commonlib.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.zendaren.commonlib.R;
import com.zendaren.commonlib.manager.ActivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

/**
 * The XF bases set a screen up once: one presenter, attached before the screen's own init, which
 * runs once.
 */
@RunWith(RobolectricTestRunner.class)
public class XFBaseTest {

    static final List<Object> viewsAtInit = new ArrayList<>();

    public static class Presenter extends RxPresenter<BaseView> {
    }

    public static class Screen extends XFBaseActivity<Presenter> {
        @Override
        protected Presenter initPresenter() {
            return new Presenter();
        }

        @Override
        protected int getLayout() {
            return R.layout.view_common_empty;
        }

        @Override
        protected void initEventAndData() {
            viewsAtInit.add(mPresenter.mView);
        }
    }

    public static class Page extends XFBaseFragment<Presenter> {
        @Override
        protected Presenter initPresenter() {
            return new Presenter();
        }

        @Override
        protected int getLayoutId() {
            return R.layout.view_common_empty;
        }

        @Override
        protected void initEventAndData() {
            viewsAtInit.add(mPresenter.mView);
        }
    }

    @Test
    public void screenIsSetUpOnce() {
        viewsAtInit.clear();
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        assertEquals(1, viewsAtInit.size());
        assertSame(screen, viewsAtInit.get(0));
        assertNotNull(screen.findViewById(R.id.tv_topbar_title));
        assertSame(screen, ActivityManager.getScreenManager().getTopActivity());
    }

    @Test
    public void fragmentIsSetUpOnce() {
        viewsAtInit.clear();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Page page = new Page();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        assertEquals(1, viewsAtInit.size());
        assertSame(page, viewsAtInit.get(0));
    }
}
