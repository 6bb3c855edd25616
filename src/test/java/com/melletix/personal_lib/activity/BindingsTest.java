/*
 * Runs Tania's (user 10004) binding screens: invite code, mail, phone and password. Each test
 * builds the screen directly, fills its fields with type, taps Done and waits until the screen
 * finishes. It then checks the saved user info and the stub server's store.
 */
package com.melletix.personal_lib.activity;

import android.app.Activity;

import com.melletix.personal_lib.PersonalTest;
import com.melletix.personal_lib.R;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.zendaren.commonlib.util.ShPrUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The binding screens of the settings, for Tania (no mail, no inviter yet). */
public class BindingsTest extends PersonalTest {

    @Before
    public void logInTania() {
        logIn("01711000004", "secret4");
    }

    /**
     * Done is found by its text; click resets the double-tap guard, so a second Done in the same
     * test still counts.
     */
    private static void done(Activity a) {
        click(button(a.getWindow().getDecorView(), "Done"));
    }

    @Test
    public void inviteCodeIsBound() throws Exception {
        BindInviteActivity a = Robolectric.buildActivity(BindInviteActivity.class).setup().get();
        // Three characters are refused with a toast and the screen stays open; four are sent.
        type(a, R.id.edt_invite_code, "RH7");
        done(a);
        assertEquals("An invite code has 4 characters.", toast());
        type(a, R.id.edt_invite_code, "RH7K");
        done(a);
        await(a::isFinishing);
        assertEquals("RH7K", ShPrUtil.getMyUserInfo().getInvite_user_code());
        // The server links Tania to user 10001, whose code RH7K the my tab shows.
        assertEquals(10001, server.store().users.get(10004).inviterId);
    }

    @Test
    public void mailIsBoundWithTheCodeSentToIt() throws Exception {
        BindMailActivity a = Robolectric.buildActivity(BindMailActivity.class).setup().get();
        type(a, R.id.edt_account, "tania@mail.example");
        click(a.findViewById(R.id.bind_mail_sms_send_button));
        await(() -> "Sent successfully.".equals(toast()));
        // After a successful send the button is disabled, so it cannot be tapped again at once.
        assertFalse(a.findViewById(R.id.bind_mail_sms_send_button).isEnabled());
        String code = server.smsCode("tania@mail.example", "3");
        // Picks a code sure to differ from the one sent: if the sent code is 123456 it types
        // 654321, otherwise 123456; the screen must stay, with the error toast.
        type(a, R.id.edt_verify_code, code.equals("123456") ? "654321" : "123456");
        done(a);
        await(() -> "The verification code is wrong or has expired".equals(toast()));
        type(a, R.id.edt_verify_code, code);
        done(a);
        await(a::isFinishing);
        assertEquals("tania@mail.example", ShPrUtil.getMyUserInfo().getUser_email());
    }

    @Test
    public void phoneIsChangedWithTheCodeSentToIt() throws Exception {
        ChangePhoneActivity a = Robolectric.buildActivity(ChangePhoneActivity.class).setup().get();
        assertEquals("Current phone number: 01711000004", text(a, R.id.current_phone_txt));
        type(a, R.id.edt_account, "01711000099");
        click(a.findViewById(R.id.change_phone_sms_send_button));
        await(() -> "Sent".equals(toast()));
        // Uses the code the server sent to the new number, not to the current one.
        type(a, R.id.edt_verify_code, server.smsCode("01711000099", "3"));
        done(a);
        await(a::isFinishing);
        // The new number must reach the stored login, the cached user and the server.
        assertEquals("01711000099", ShPrUtil.readUserInfo().getPhone());
        assertEquals("01711000099", ShPrUtil.getMyUserInfo().getPhone());
        assertEquals("01711000099", server.store().users.get(10004).phone);
    }

    @Test
    public void passwordIsChanged() throws Exception {
        ChangePwdActivity a = Robolectric.buildActivity(ChangePwdActivity.class).setup().get();
        type(a, R.id.edt_change_pwd_old, "secret4");
        type(a, R.id.edt_change_pwd_new, "secret44");
        type(a, R.id.edt_change_pwd_sure, "secret44");
        done(a);
        await(a::isFinishing);
        assertEquals("Your password has been changed.", toast());
        // The server's record for Tania now holds the MD5 of the new password.
        assertEquals(StringUtil.makeMd5("secret44"), server.store().users.get(10004).passMd5);
    }
}
