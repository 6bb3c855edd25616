package com.zendaren.login_lib.activity;

import com.netease.nim.demo.DemoCache;
import com.netease.nim.demo.config.preference.Preferences;
import com.netease.nimlib.sdk.ImWorld;
import com.zendaren.commonlib.manager.ActivityManager;
import com.zendaren.commonlib.util.ShPrUtil;
import com.zendaren.login_lib.R;

import com.melletix.main_lib.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class PhoneLoginActivityTest extends LoginTestBase {

    @Test
    public void checksTheInputThenLogsInToTheServerAndImAndLeavesForMain() throws Exception {
        PhoneLoginActivity login = build(PhoneLoginActivity.class);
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
        assertNull(ImWorld.loggedIn());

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
}
