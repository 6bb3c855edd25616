package com.melletix.zendaren;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.netease.nim.demo.DemoCache;
import com.netease.nim.demo.config.preference.Preferences;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.netease.nimlib.sdk.ImWorld;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.zendaren.commonlib.R;
import com.zendaren.commonlib.manager.ActivityManager;
import com.zendaren.commonlib.model.bean.UserInfoBean;
import com.zendaren.commonlib.model.http.help.RetrofitHelper;
import com.zendaren.commonlib.util.ShPrUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.Callable;

import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the backend stand-in runs in this JVM, the app is pointed at it
 * (api.host), and each test starts from its seed state and an empty IM stand-in, with no screen
 * open.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static ApiServer server;

    @Before
    public void startServer() {
        if (server == null) {
            server = ApiServer.start(0);
            System.setProperty("api.host", server.baseUrl());
        }
        server.reset();
        ImWorld.reset();
        // the app's HTTP client is made anew for each test's Application, on the stand-in
        ReflectionHelpers.setStaticField(RetrofitHelper.class, "mRetrofitHelper", null);
    }

    /** No answer of this test's calls may reach the next test's screens. */
    @After
    public void closeScreens() throws Exception {
        awaitCalls();
        ActivityManager.getScreenManager().popAllActivity();
    }

    /** The text of the app's latest toast (its toasts carry it in their own view), or null. */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : text(toast.getView(), R.id.toast_text);
    }

    /** The next screen the app asked for, or null. */
    public static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The next screen the app asked for, checked against cls. */
    public static Intent started(Class<?> cls) {
        Intent intent = started();
        assertNotNull("no screen started", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** True once the view shows a picture of its own, not the default-avatar placeholder (a PNG too). */
    public static boolean showsPicture(ImageView view) {
        return view.getDrawable() instanceof BitmapDrawable
                && shadowOf(view.getDrawable()).getCreatedFromResId() != R.mipmap.ps_userhead_def;
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Types the text into the screen's field. */
    public static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** The view under root that shows this text, depth first, or null. */
    public static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The fragment at this ARouter path, added as the main screen adds a tab, in a plain host activity. */
    public static Fragment routedFragment(String path) {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Fragment fragment = (Fragment) ARouter.getInstance().build(path).navigation();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /**
     * Logs a user in as the app's phone login does: the server's answer saved as the login, the IM
     * account saved and logged in.
     */
    public static UserInfoBean logIn(String phone, String password) {
        UserInfoBean user = RetrofitHelper.getInstance()
                .login(phone, StringUtil.makeMd5(password), "0", null, null).blockingFirst().getResults();
        ShPrUtil.saveUserInfo(user);
        String account = user.getYunxin_accid().toLowerCase();
        Preferences.saveUserAccount(account);
        Preferences.saveUserToken(user.getYunxin_token());
        DemoCache.setAccount(account);
        NimUIKit.login(new LoginInfo(account, user.getYunxin_token()), null);
        shadowOf(Looper.getMainLooper()).idle();
        return user;
    }

    /**
     * Runs the main looper until the app's HTTP client has no call in flight.
     */
    protected static void awaitCalls() throws Exception {
        await(() -> RetrofitHelper.mOkHttpClient.dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper until the condition holds (server answers arrive on other threads).
     */
    protected static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }
}
