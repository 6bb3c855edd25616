/*
 * Robolectric tests for the settings screen and its notification sub-screen. Every test but the
 * notification one opens the screen through open(), which logs in with the 01711000004 number and
 * keeps the controller so stopTracking can tear the screen down afterwards. Each test taps a row
 * or button with click(). It then checks the screen that was started, the stored preferences, the
 * calls recorded by Handover stubs served at router paths, or the user record in server.store().
 * Answers that arrive later are waited for with await, awaitText or awaitCalls before any
 * assertion.
 */
package com.melletix.personal_lib.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.alibaba.android.arouter.facade.service.PretreatmentService;
import com.facebook.AccessToken;
import com.facebook.Profile;
import com.kyleduo.switchbutton.SwitchButton;
import com.melletix.personal_lib.Handover;
import com.melletix.personal_lib.PersonalTest;
import com.melletix.personal_lib.R;
import com.netease.nim.demo.config.preference.UserPreferences;
import com.netease.nim.demo.contact.activity.BlackListActivity;
import com.netease.nimlib.sdk.ImWorld;
import com.zendaren.commonlib.base.WebViewActivity;
import com.zendaren.commonlib.service.IMService;
import com.zendaren.commonlib.service.MainService;
import com.zendaren.commonlib.util.AppUtils;
import com.zendaren.commonlib.util.LanguageUtil.SpUtil;
import com.zendaren.commonlib.util.LoginUtil.LoadingDialog;
import com.zendaren.commonlib.util.ShPrUtil;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingActivityTest extends PersonalTest {

    /**
     * Set only by open(). It stays null in a test that builds its activity directly, which is why
     * stopTracking checks it first.
     */
    private ActivityController<SettingActivity> controller;

    /** Tania: no mail, no inviter, no Facebook yet. */
    private SettingActivity open() {
        // This account is user 10004 on the server, the id whose stored fbId
        // facebookAccountIsBound reads.
        logIn("01711000004", "secret4");
        controller = Robolectric.buildActivity(SettingActivity.class).setup();
        return controller.get();
    }

    @After
    public void stopTracking() {
        // a screen left alive would still answer Facebook profile changes of later tests
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void rowsOpenTheirScreensAndPages() {
        SettingActivity a = open();
        assertEquals("01711000004", text(a, R.id.tv_bindphone));
        // rows and screens are paired by index: tapping rows[i] must start screens[i], so both
        // arrays must keep the same length and order.
        int[] rows = {R.id.ll_userinfo, R.id.ll_bind_invite_code, R.id.ll_bindemail, R.id.ll_bindphone, R.id.ll_updatepwd,
                R.id.ll_notifysetting, R.id.ll_blacklist};
        Class<?>[] screens = {UserInfoActivity.class, BindInviteActivity.class, BindMailActivity.class, ChangePhoneActivity.class,
                ChangePwdActivity.class, SettingNotificationActivity.class, BlackListActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(a.findViewById(rows[i]));
            started(screens[i]);
        }
        // Each of these rows opens WebViewActivity with a url extra built from the paired name;
        // for example, ll_about gives the base address plus aboutUs.html.
        int[] pages = {R.id.ll_privacy, R.id.ll_privacy2, R.id.ll_about};
        String[] urls = {"privacyChatB", "agreementChatB", "aboutUs"};
        for (int i = 0; i < pages.length; i++) {
            click(a.findViewById(pages[i]));
            Intent page = started(WebViewActivity.class);
            assertEquals("https://apiv1.app.example/" + urls[i] + ".html", page.getStringExtra("url"));
        }
    }

    @Test
    public void notificationSwitchesAreKeptAndHandedToIm() {
        SettingNotificationActivity a = Robolectric.buildActivity(SettingNotificationActivity.class).setup().get();
        SwitchButton sound = a.findViewById(R.id.sb_sound);
        assertTrue(sound.isChecked());
        // Turning sound off must clear only the ring flag, and vibrate stays on. The message
        // switch then turns notifications off both in UserPreferences and in the IM toggle.
        click(sound);
        click(a.findViewById(R.id.sp_messge_not));
        assertFalse(UserPreferences.getRingToggle());
        assertFalse(ImWorld.statusBarConfig().ring);
        assertTrue(ImWorld.statusBarConfig().vibrate);
        assertFalse(UserPreferences.getNotificationToggle());
        assertFalse(ImWorld.notificationToggle());
    }

    @Test
    public void languageSwitchRelaunchesTheMainScreen() {
        // The stub is served before the screen opens so the language change reaches it. The first
        // entry of its first recorded call is checked after the choice is confirmed.
        Handover main = Handover.serve(MainService.class, "/main/service");
        SettingActivity a = open();
        click(a.findViewById(R.id.ll_languagesetting));
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // Item 1 of the language list is the choice that stores "bn" once the positive button is
        // pressed; the main screen is relaunched and this screen finishes.
        shadowOf(d).clickOnItem(1);
        click(d.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("bn", SpUtil.getInstance(AppUtils.getContext()).getString("language"));
        assertEquals("relaunchMain", main.calls.get(0)[0]);
        assertTrue(a.isFinishing());
    }

    @Test
    public void versionCheckOffersTheNewVersion() throws Exception {
        SettingActivity a = open();
        click(a.findViewById(R.id.ll_versionupdatge));
        // The version answer comes in asynchronously, so the dialog is awaited before it is read.
        // Its positive button then opens a VIEW intent on the download address for 1.2.0.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("A new version 1.2.0 is available.", shadowOf(d).getMessage().toString());
        click(d.getButton(DialogInterface.BUTTON_POSITIVE));
        Intent download = started();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertTrue(download.getDataString().endsWith("/h5/download?version=1.2.0"));
    }

    @Test
    public void failedVersionCheckHidesTheSpinner() throws Exception {
        SettingActivity a = open();
        // The click and awaitCalls run inside without(...) for the version request, so the check
        // fails. The LoadingDialog that the check showed must end up dismissed, not left on
        // screen.
        without("GET /apis/version", () -> {
            click(a.findViewById(R.id.ll_versionupdatge));
            awaitCalls();
        });
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDialog);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void facebookAccountIsBound() throws Exception {
        SettingActivity a = open();
        // The tap starts the binding. The token and profile are then set on the Facebook SDK's
        // static current state, and the screen shows the profile name once it reacts.
        click(a.findViewById(R.id.ll_bindfb));
        try {
            AccessToken.setCurrentAccessToken(new AccessToken("fb-token", "app", "fb-77"));
            Profile.setCurrentProfile(new Profile("fb-77", "Tania", null, "Akter", "Tania on Facebook", null));
            awaitText(a, R.id.tv_bindfb, "Tania on Facebook");
        } finally {
            // Cleared in finally so the static token and profile do not carry into later tests,
            // even when awaitText times out.
            AccessToken.setCurrentAccessToken(null);
            Profile.setCurrentProfile(null);
        }
        // Once the account is bound, the arrow is hidden and the server's user 10004 holds the
        // Facebook id fb-77.
        assertEquals(android.view.View.GONE, a.findViewById(R.id.imgv_fb_arrow).getVisibility());
        assertEquals("fb-77", server.store().users.get(10004).fbId);
    }

    @Test
    public void logoutClearsTheLoginAndImAndGoesToTheWelcomeScreen() {
        // Both stubs are served before the screen opens. After logout the IM stub's first call
        // must be logoutIM, and the pretreatment stub's paths must include the login route.
        Handover im = Handover.serve(IMService.class, "/im/service");
        Handover router = Handover.serve(PretreatmentService.class, "/test/pretreatment");
        SettingActivity a = open();
        click(a.findViewById(R.id.btn_logout));
        // The logout button only asks; the positive button of the confirmation dialog performs the
        // logout.
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("logoutIM", im.calls.get(0)[0]);
        assertNull(ShPrUtil.readUserInfo());
        assertNull(ShPrUtil.getMyUserInfo());
        assertTrue(router.paths().contains("/login/LoginTopActivity"));
    }
}
