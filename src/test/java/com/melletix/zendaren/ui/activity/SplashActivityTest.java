/*
 * Checks the launcher screen with no saved login. It finishes itself and routes to the welcome
 * screen. Its version check shows an update dialog when the server reports a newer version, and
 * shows none when the server's version equals the app's own.
 */
package com.melletix.zendaren.ui.activity;

import android.app.AlertDialog;
import android.os.Looper;

import com.melletix.zendaren.AppTest;
import com.zendaren.commonlib.appliaction.BaseApplication;
import com.zendaren.commonlib.util.AppUtils;
import com.zendaren.login_lib.activity.LoginTopActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SplashActivityTest extends AppTest {

    private SplashActivity startSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Runs posted main-thread work, so the route decision and the finish have happened before
        // the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
        return splash;
    }

    @Test
    public void splashPicksItsRouteAndCloses() {
        assertNotNull(BaseApplication.getInstance());
        assertTrue("meta-data read", AppUtils.isAppDebug());
        assertTrue(startSplash().isFinishing());
        // no saved login: the welcome screen
        started(LoginTopActivity.class);
    }

    @Test
    public void versionCheckOffersANewerVersionOnly() throws Exception {
        server.store().latestVersion = "1.3";
        startSplash();
        // The version answer arrives on another thread, so the dialog is polled for rather than
        // expected straight after start.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("A new version 1.3 is available.", shadowOf(dialog).getMessage().toString());

        // Clears the recorded dialog, so the null check below can only see a dialog from the
        // second start.
        ShadowAlertDialog.reset();
        server.store().latestVersion = AppUtils.getVersionName();
        startSplash();
        // Waiting until no HTTP call is in flight means the version answer has been handled.
        // Without this, a missing dialog could just mean the answer had not arrived yet.
        awaitCalls();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
