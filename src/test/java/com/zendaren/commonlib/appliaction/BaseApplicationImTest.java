/*
 * Runs BaseApplication.onCreate again over preferences written beforehand, then reads the outcome
 * from ImWorld, which is reset before each test. One test checks that a saved account and token
 * resume the IM login and fill DemoCache, and that an emptied token stops that login. The other
 * checks that the notification toggle and status bar settings saved through UserPreferences reach
 * the IM side after the restart.
 */
package com.zendaren.commonlib.appliaction;

import com.netease.nim.demo.DemoCache;
import com.netease.nim.demo.config.preference.Preferences;
import com.netease.nim.demo.config.preference.UserPreferences;
import com.netease.nimlib.sdk.ImWorld;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The app's start as a restart: BaseApplication.onCreate run again over what the last run saved.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseApplicationImTest {

    @Before
    public void setUp() {
        // Clears any IM login and settings left by an earlier test, so each test's assertions see
        // only its own onCreate calls.
        ImWorld.reset();
    }

    @Test
    public void restartResumesTheSavedImLoginUntilItsTokenIsCleared() {
        Preferences.saveUserAccount("ann");
        // The token comes from ImWorld.tokenFor, so it is one that ImWorld accepts for this
        // account.
        Preferences.saveUserToken(ImWorld.tokenFor("ann"));
        BaseApplication.getInstance().onCreate();
        assertEquals("ann", ImWorld.loggedIn());
        assertEquals("ann", DemoCache.getAccount());

        // The account stays saved but the token is now empty, and that alone must leave nobody
        // logged in after the next start.
        Preferences.saveUserToken("");
        BaseApplication.getInstance().onCreate();
        assertNull(ImWorld.loggedIn());
    }

    @Test
    public void notificationSettingsReachTheImSdkAfterARestart() {
        StatusBarNotificationConfig first = UserPreferences.getStatusConfig();
        // These are the defaults before any change: ring and vibrate are both on.
        assertTrue(first.ring && first.vibrate);

        UserPreferences.setNotificationToggle(false);
        // Only ring is changed on the fetched config before it is saved back, so vibrate must
        // still read true after the restart.
        first.ring = false;
        UserPreferences.setStatusConfig(first);
        BaseApplication.getInstance().onCreate();
        assertFalse(ImWorld.statusBarConfig().ring);
        assertTrue(ImWorld.statusBarConfig().vibrate);
        assertFalse(ImWorld.notificationToggle());
    }
}
