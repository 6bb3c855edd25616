package com.zendaren.login_lib.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.facebook.login.LoginManager;
import com.melletix.zendaren.AppTest;
import com.zendaren.login_lib.R;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Screens of the login area, built and clicked as a person would use them; each built screen is
 * destroyed after the test, so its Facebook profile tracker stops.
 */
public abstract class LoginTestBase extends AppTest {

    private final List<ActivityController<?>> screens = new ArrayList<>();

    @After
    public void destroyScreens() {
        for (ActivityController<?> screen : screens) screen.destroy();
        LoginManager.getInstance().logOut();
    }

    protected <T extends Activity> T build(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        screens.add(controller);
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    protected <T extends Activity> T build(Class<T> cls) {
        return build(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /** The screen the app asked for last, checked against cls and built from its intent. */
    protected <T extends Activity> T next(Class<T> cls) throws Exception {
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return build(cls, started(cls));
    }

    protected static void click(Activity a, String text) {
        View view = withText(a.getWindow().getDecorView(), text);
        assertNotNull(text, view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main thread's tasks one at a time, as they come (server answers arrive on other
     * threads), until the condition holds, so that what they post next has not run yet.
     */
    protected static void runUntil(Callable<Boolean> condition) throws Exception {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            if (main.isIdle()) {
                Thread.sleep(20);
            } else {
                main.runOneTask();
            }
        }
    }

    protected static boolean toasted(String text) {
        return ShadowToast.showedCustomToast(text, R.id.toast_text);
    }

    protected static void awaitToast(final String text) throws Exception {
        await(() -> toasted(text));
    }
}
