/*
 * Logs in by phone number and password on PhoneLoginActivity against the test server and ImWorld.
 * The first test types five refused inputs, each answered by a toast, then the right password. It
 * checks the saved user info, IM account and token, that every screen is closed and that the main
 * screen opens. The second test leaves the screen after the server's answer but before the IM's,
 * and checks that nothing is started or saved then.
 */
package com.zendaren.login_lib.activity;

import android.os.Looper;

import com.netease.nim.demo.DemoCache;
import com.netease.nim.demo.config.preference.Preferences;
import com.netease.nimlib.sdk.ImWorld;
import com.zendaren.commonlib.manager.ActivityManager;
import com.zendaren.commonlib.util.ShPrUtil;
import com.zendaren.login_lib.R;

import com.melletix.main_lib.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PhoneLoginActivityTest extends LoginTestBase {

    @Test
    public void checksTheInputThenLogsInToTheServerAndImAndLeavesForMain() throws Exception {
        PhoneLoginActivity login = build(PhoneLoginActivity.class);
        // Each row is phone, password and expected toast. "12345" has 5 characters, one short of
        // the 6 needed. The last row passes the local checks with a valid number and the
        // 7-character "secret2", so its refusal comes from the server.
        String[][] refused = {
                {"", "secret1", "Please enter your phone number."},
                {"0171-1000", "secret1", "Please enter a valid phone number."},
                {"01711000001", "", "Please enter your password."},
                {"01711000001", "12345", "The password must have at least 6 characters."},
                {"01711000001", "secret2", "Wrong phone number or password"}};
        for (String[] input : refused) {
            type(login, R.id.login_edt_account, input[0]);
            type(login, R.id.login_edt_pwd, input[1]);
            click(login, "Log in");
            awaitToast(input[2]);
        }
        // No refused attempt got as far as an IM login.
        assertNull(ImWorld.loggedIn());

        // The phone field still holds 01711000001 from the last row, so only the password is
        // retyped.
        type(login, R.id.login_edt_pwd, "secret1");
        click(login, "Log in");
        await(() -> "zd10001".equals(ImWorld.loggedIn()));
        assertTrue(toasted("Logged in"));
        assertEquals("Rahim Uddin", ShPrUtil.readUserInfo().getUser_name());
        assertEquals("zd10001", DemoCache.getAccount());
        assertEquals("zd10001", Preferences.getUserAccount());
        assertEquals(ImWorld.tokenFor("zd10001"), Preferences.getUserToken());
        // show_edit 0: every screen closed, the main screen opens
        assertTrue(login.isFinishing());
        assertNull(ActivityManager.getScreenManager().getTopActivity());
        next(MainActivity.class);
    }

    @Test
    public void leavingWhileTheImLoginIsPendingDropsItsAnswer() throws Exception {
        // Built directly rather than through build, so the looper is not idled and the test
        // decides when main-thread tasks run; it is destroyed by hand below.
        ActivityController<PhoneLoginActivity> screen = Robolectric.buildActivity(PhoneLoginActivity.class).setup();
        PhoneLoginActivity login = screen.get();
        type(login, R.id.login_edt_account, "01711000001");
        type(login, R.id.login_edt_pwd, "secret1");
        // performClick without idling, unlike click, so the login's tasks wait for runUntil.
        withText(login.getWindow().getDecorView(), "Log in").performClick();
        // the server's answer reaches the screen, which saves it and asks the IM to log in
        runUntil(() -> ShPrUtil.readUserInfo() != null);
        // the person leaves before the IM answers
        screen.pause().stop().destroy();
        // Idling after destroy lets the pending IM answer arrive; the asserts show the destroyed
        // screen neither starts a screen nor saves the account.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(started());
        assertNull(Preferences.getUserAccount());
    }
}
