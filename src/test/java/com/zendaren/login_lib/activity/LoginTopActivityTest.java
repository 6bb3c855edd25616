/*
 * Drives the welcome screen through Robolectric with LoginTestBase's helpers. One test sets the
 * kick flag in shared preferences and builds the screen. It then checks the kick notice and the
 * links saved from the server's answer, and follows the Log in and Sign up buttons. The other test
 * picks a language twice in the dialog behind the language label and checks the rebuilt screen's
 * locale and texts. Screens come from build or next, so each one is destroyed after its test.
 */
package com.zendaren.login_lib.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;

import com.zendaren.commonlib.util.LanguageUtil.SpUtil;
import com.zendaren.commonlib.util.ShPrUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTopActivityTest extends LoginTestBase {

    @Test
    public void welcomeSavesTheLinksTellsOfAKickOnceAndOpensLoginAndSignUp() throws Exception {
        ShPrUtil.put(RuntimeEnvironment.getApplication(), "isKick", true);
        LoginTopActivity top = build(LoginTopActivity.class);
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        assertNotNull(withText(notice.getWindow().getDecorView(),
                "Your account has been kicked out. Please make sure your account information is safe."));
        // The links arrive on another thread, so the test waits until getPublicUrl is no longer
        // null before reading them.
        await(() -> ShPrUtil.getPublicUrl() != null);
        assertEquals(server.baseUrl() + "/h5/agreement_chat_b", ShPrUtil.getPublicUrl().getAgreement_chat_b());

        click(top, "Log in");
        started(PhoneLoginActivity.class);
        click(top, "Sign up");
        started(SignUpPhoneNumActivity.class);

        // Clearing the latest dialog first means the null below can only come from this second
        // build, so the notice shows once per kick flag, not on every visit.
        ShadowDialog.reset();
        build(LoginTopActivity.class);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void chosenLanguageIsSavedAndTheScreenRebuiltInIt() throws Exception {
        LoginTopActivity top = build(LoginTopActivity.class);
        // Item 1 is saved as "bn" and shows the Bengali texts below; choosing it restarts the
        // screen, which is why the old instance is finishing.
        LoginTopActivity rebuilt = choose(top, "Language", 1);

        assertTrue(top.isFinishing());
        assertEquals("bn", SpUtil.getInstance(top).getString("language"));
        assertEquals("bn", rebuilt.getResources().getConfiguration().getLocales().get(0).getLanguage());
        shows(rebuilt, "স্বাগতম", "লগ ইন", "সাইন আপ", "Facebook দিয়ে লগ ইন করুন");

        // Item 0 switches back to English, reached through the label as it now reads in Bengali.
        shows(choose(rebuilt, "ভাষা", 0), "Welcome", "Log in", "Sign up", "Log in with Facebook");
    }

    /** Picks the language's item in the dialog behind the label, OK; the rebuilt welcome screen. */
    private LoginTopActivity choose(LoginTopActivity top, String label, int item) throws Exception {
        click(top, label);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(dialog).clickOnItem(item);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs the work the OK click posts, so the restart is requested before next looks
        // for the started screen.
        shadowOf(Looper.getMainLooper()).idle();
        // next waits for the started intent and builds a fresh instance from it, so the caller
        // gets the new screen and not the one it passed in.
        return next(LoginTopActivity.class);
    }

    private static void shows(LoginTopActivity top, String... texts) {
        for (String text : texts) assertNotNull(text, withText(top.getWindow().getDecorView(), text));
    }
}
