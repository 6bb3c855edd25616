/*
 * Walks the sign-up screens against the test server. The tests cover the step-by-step path (phone,
 * SMS code, password, profile with picture and invite code), a profile whose picture upload is
 * refused, the forgot-password path through the same screens, the one-page sign-up, and leaving
 * the profile while the IM login is pending. The server's store is read under its own lock, since
 * the server answers on other threads. pickPicture skips the picker screen by calling
 * onActivityResult with the path of a file it writes.
 */
package com.zendaren.login_lib.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.TextView;

import com.netease.nimlib.sdk.ImWorld;
import com.zendaren.commonlib.base.WebViewActivity;
import com.zendaren.commonlib.manager.ActivityManager;
import com.zendaren.commonlib.model.bean.UserInfoBean;
import com.zendaren.commonlib.service.IMService;
import com.zendaren.commonlib.util.ShPrUtil;
import com.zendaren.login_lib.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SignUpTest extends LoginTestBase {

    /**
     * Used for a new account, unlike 01711000002, which the first test finds already registered.
     */
    private static final String PHONE = "01711000077";

    /** The image picker (the IM area's IMService) hands back a picked file as this result. */
    private static void pickPicture(SignUpPerfectInfoActivity info) throws Exception {
        // The file only has to exist at the path handed to the screen.
        File picture = new File(info.getCacheDir(), "me.png");
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        info.onActivityResult(IMService.SELECT_REQUEST_CODE, Activity.RESULT_OK,
                new Intent().putExtra(IMService.EXTRA_FILE_PATH, picture.getPath()));
    }

    private static Store.User user(String phone) {
        // Locks on the store because server threads change it while the test reads.
        synchronized (server.store()) {
            return server.store().byPhone(phone);
        }
    }

    @Test
    public void signUpByCodeAndPasswordThenProfileWithAvatarEndsAtTheContactsStep() throws Exception {
        build(LoginTopActivity.class);
        // The agreement links are built from the saved public links, so these must be in place
        // before the phone screen is built.
        await(() -> ShPrUtil.getPublicUrl() != null);
        SignUpPhoneNumActivity phoneNum = build(SignUpPhoneNumActivity.class);
        TextView agreement = (TextView) phoneNum.findViewById(R.id.sign_up_phone_agreement);
        Spanned text = (Spanned) agreement.getText();
        // The first coloured span must cover exactly "Terms of Service".
        ForegroundColorSpan terms = text.getSpans(0, text.length(), ForegroundColorSpan.class)[0];
        assertEquals("Terms of Service", text.subSequence(text.getSpanStart(terms), text.getSpanEnd(terms)).toString());
        // The second clickable span is the privacy link; it is checked by the url extra the
        // WebView screen is started with.
        text.getSpans(0, text.length(), ClickableSpan.class)[1].onClick(agreement);
        assertEquals(server.baseUrl() + "/h5/privacy_chat_b", started(WebViewActivity.class).getStringExtra("url"));

        type(phoneNum, R.id.login_edt_account, "01711000002");
        click(phoneNum, "Next");
        awaitToast("This phone number is already registered, please log in");
        type(phoneNum, R.id.login_edt_account, PHONE);
        click(phoneNum, "Next");
        SignUpCodeActivity code = next(SignUpCodeActivity.class);
        assertEquals("Enter the code sent to " + PHONE,
                ((TextView) code.findViewById(R.id.sign_up_phone_code_title)).getText().toString());
        // Right after the code is sent, the resend button stays disabled while it counts down.
        assertFalse("counting down", code.findViewById(R.id.sign_up_code_re_send_sms_btn).isEnabled());
        type(code, R.id.edt_verify_code, server.smsCode(PHONE, "1"));
        click(code, "Next");
        SignUpPwdActivity pwd = next(SignUpPwdActivity.class);
        type(pwd, R.id.edt_pwd, "secret77");
        click(pwd, "Next");

        final SignUpPerfectInfoActivity info = next(SignUpPerfectInfoActivity.class);
        pickPicture(info);
        await(() -> showsPicture((ImageButton) info.findViewById(R.id.perfect_info_head_btn)));
        click(info, "Done");
        awaitToast("Please enter a nickname.");
        type(info, R.id.edt_nick_name, "Jamal");
        ((RadioButton) info.findViewById(R.id.boy_id)).setChecked(true);
        type(info, R.id.edt_invite_code, "RH7");
        click(info, "Done");
        // "RH7" has 3 characters and is refused; "RH7K" has 4, is accepted and links the user to
        // inviter 10001.
        awaitToast("An invite code has 4 characters.");
        type(info, R.id.edt_invite_code, "RH7K");
        click(info, "Done");
        next(LoginConnectContactsActivity.class);

        Store.User user = user(PHONE);
        assertEquals("Jamal", user.name);
        assertEquals(1, user.sex);
        assertEquals(10001, user.inviterId);
        // user.head looks like "/files/<key>"; stripping the prefix gives the store's file key,
        // and the saved head URL is baseUrl plus head.
        assertTrue(user.head, server.store().files.containsKey(user.head.replace("/files/", "")));
        assertEquals(user.accid, ImWorld.loggedIn());
        UserInfoBean saved = ShPrUtil.readUserInfo();
        assertEquals(0, saved.getShow_edit());
        assertEquals(server.baseUrl() + user.head, saved.getHead_url());
        assertEquals(true, ShPrUtil.get(info, "kIsNewUser", false));
        // After the full profile the new-user flag is set and the guide step is 1.
        assertEquals(1, ShPrUtil.get(info, "kGuideStep", 0));
    }

    @Test
    public void refusedAvatarUploadShowsFailureAndSendsNoPicture() throws Exception {
        logIn("01711000004", "secret4");
        SignUpPerfectInfoActivity info = build(SignUpPerfectInfoActivity.class);
        pickPicture(info);
        // the signed upload form is withdrawn before the app posts the file
        for (long end = System.currentTimeMillis() + 10000; ; Thread.sleep(20)) {
            // The test waits for the app to ask for an upload form, then clears the store's forms
            // under its lock, so the file post that follows is refused.
            synchronized (server.store()) {
                if (!server.store().uploads.isEmpty()) {
                    server.store().uploads.clear();
                    break;
                }
            }
            assertTrue("no upload form", System.currentTimeMillis() < end);
        }
        awaitToast("Failed");
        assertFalse(showsPicture((ImageButton) info.findViewById(R.id.perfect_info_head_btn)));
        ((RadioButton) info.findViewById(R.id.girl_id)).setChecked(true);
        click(info, "Done");
        next(LoginConnectContactsActivity.class);
        // Without a picture the profile is still saved, with an empty head.
        assertEquals("", user("01711000004").head);
    }

    @Test
    public void forgotPasswordSetsANewOneAndOnlyItLogsIn() throws Exception {
        PhoneLoginActivity login = build(PhoneLoginActivity.class);
        click(login, "Forgot password?");
        SignUpPhoneNumActivity phoneNum = next(SignUpPhoneNumActivity.class);
        // On the forgot-password path the agreement text is hidden.
        assertEquals(View.GONE, phoneNum.findViewById(R.id.sign_up_phone_agreement).getVisibility());
        type(phoneNum, R.id.login_edt_account, "01711000003");
        click(phoneNum, "Next");
        SignUpCodeActivity code = next(SignUpCodeActivity.class);
        type(code, R.id.edt_verify_code, "12345");
        click(code, "Next");
        // Checked right after click, without waiting, so the five-digit code is refused on the
        // screen itself.
        assertTrue(toasted("Please enter a valid verification code."));
        type(code, R.id.edt_verify_code, server.smsCode("01711000003", "2"));
        click(code, "Next");
        final SignUpPwdActivity pwd = next(SignUpPwdActivity.class);
        type(pwd, R.id.edt_pwd, "fresh-pass");
        click(pwd, "Next");
        await(() -> pwd.isFinishing());
        // Setting the password closes all three reset screens, leaving the login screen on top.
        assertTrue(code.isFinishing() && phoneNum.isFinishing());
        assertSame(login, ActivityManager.getScreenManager().getTopActivity());

        type(login, R.id.login_edt_account, "01711000003");
        type(login, R.id.login_edt_pwd, "secret3");
        click(login, "Log in");
        // The old password no longer logs in.
        awaitToast("Wrong phone number or password");
        type(login, R.id.login_edt_pwd, "fresh-pass");
        click(login, "Log in");
        await(() -> "zd10003".equals(ImWorld.loggedIn()));
    }

    @Test
    public void onePageSignUpSendsTheCodeAndOpensTheProfileStep() throws Exception {
        final PhoneSignUpActivity signUp = build(PhoneSignUpActivity.class);
        type(signUp, R.id.edt_account, PHONE);
        type(signUp, R.id.edt_pwd, "secret77");
        click(signUp, "Send code");
        await(() -> !signUp.findViewById(R.id.sign_up_sms_send_button).isEnabled());
        click(signUp, "Sign up");
        // Clicking Sign up while the code field is still empty gives this toast.
        assertTrue(toasted("你输入的验证码为空！"));
        type(signUp, R.id.edt_verify_code, server.smsCode(PHONE, "1"));
        click(signUp, "Sign up");
        next(SignUpPerfectInfoActivity.class);
        // The one-page path saves show_edit 1 and opens the profile step, while the full profile
        // path ends with 0.
        assertEquals(1, ShPrUtil.readUserInfo().getShow_edit());
        assertEquals(user(PHONE).id, ShPrUtil.readUserInfo().getUser_id());
    }

    @Test
    public void leavingTheProfileWhileTheImLoginIsPendingDropsItsAnswer() throws Exception {
        logIn("01711000001", "secret1");
        // Built directly, as in the pending-IM test of PhoneLoginActivityTest, so the test
        // controls the main looper and destroys the screen itself.
        ActivityController<SignUpPerfectInfoActivity> screen = Robolectric.buildActivity(SignUpPerfectInfoActivity.class).setup();
        ((RadioButton) screen.get().findViewById(R.id.boy_id)).setChecked(true);
        withText(screen.get().getWindow().getDecorView(), "Done").performClick();
        // the server's answer reaches the screen, which saves the profile and asks the IM to log in
        runUntil(() -> (boolean) ShPrUtil.get(screen.get(), "kIsNewUser", false));
        screen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        // After destroy, the late IM answer starts no screen.
        assertNull(started());
    }
}
