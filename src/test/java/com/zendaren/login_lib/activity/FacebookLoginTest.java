/*
 * Drives the Facebook sign-in flow through the login screens, using the stub server and the
 * ImWorld IM double set up by LoginTestBase. signInOnFacebook sets the access token and profile
 * that the Facebook SDK reports after sign-in. The first test checks that a new Facebook user
 * completes the profile with the Facebook name and picture kept. The second checks that one
 * sign-in with two login screens open logs in once and closes every screen. The third checks that
 * destroying the welcome screen while the IM login is pending opens nothing.
 */
package com.zendaren.login_lib.activity;

import android.net.Uri;
import android.os.Looper;
import android.widget.RadioButton;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.facebook.Profile;
import com.netease.nimlib.sdk.ImWorld;
import com.zendaren.commonlib.manager.ActivityManager;
import com.zendaren.commonlib.util.ShPrUtil;
import com.zendaren.login_lib.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class FacebookLoginTest extends LoginTestBase {

    /** What the Facebook SDK reports once the person has signed in on its page. */
    private static void signInOnFacebook(String id, String name) {
        // Both the token string and the user id come from the given id, so each Facebook id gets
        // its own token.
        AccessToken.setCurrentAccessToken(new AccessToken("fb-token-" + id, "app", id));
        // The picture URL is built from the id; the first test later expects it as the saved
        // head_url.
        Profile.setCurrentProfile(new Profile(id, null, null, null, name, Uri.parse("https://pics.example/" + id + ".jpg")));
    }

    @Test
    public void newFacebookUserCompletesTheProfileKeepingTheFacebookPicture() throws Exception {
        LoginTopActivity top = build(LoginTopActivity.class);
        click(top, "Log in with Facebook");
        signInOnFacebook("fb77", "Joy Das");
        SignUpPerfectInfoActivity info = next(SignUpPerfectInfoActivity.class);
        assertEquals("Joy Das", ((TextView) info.findViewById(R.id.edt_nick_name)).getText().toString());
        ((RadioButton) info.findViewById(R.id.girl_id)).setChecked(true);
        click(info, "Done");
        next(LoginConnectContactsActivity.class);
        assertEquals("https://pics.example/fb77.jpg", ShPrUtil.readUserInfo().getHead_url());
        assertEquals(ShPrUtil.readUserInfo().getYunxin_accid(), ImWorld.loggedIn());
    }

    @Test
    public void oneFacebookLoginWithBothLoginScreensOpenLogsInOnce() throws Exception {
        Store.User bound;
        // The store is shared with the stub server, so it is edited and read under its lock.
        // Binding fb22 to user 10002 makes this sign-in belong to an existing account.
        synchronized (server.store()) {
            bound = server.store().user(10002);
            bound.fbId = "fb22";
        }
        LoginTopActivity top = build(LoginTopActivity.class);
        click(top, "Log in");
        PhoneLoginActivity login = next(PhoneLoginActivity.class);
        click(login, "Log in with Facebook");
        signInOnFacebook("fb22", "Karim Hasan");
        // The IM account for user 10002 is zd10002, so the wait ends once that user is logged in.
        await(() -> "zd10002".equals(ImWorld.loggedIn()));
        awaitCalls();
        synchronized (server.store()) {
            // Exactly one token for user 10002 shows that the two open login screens together made
            // only one server login.
            assertEquals(1, Collections.frequency(server.store().tokens.values(), 10002));
        }
        // After this login no screen is left on the screen manager's stack.
        assertNull(ActivityManager.getScreenManager().getTopActivity());
    }

    @Test
    public void leavingTheWelcomeScreenWhileTheImLoginIsPendingDropsItsAnswer() throws Exception {
        // The controller is kept so the test can later pause, stop and destroy the screen itself.
        ActivityController<LoginTopActivity> screen = Robolectric.buildActivity(LoginTopActivity.class).setup();
        // Calls made at startup finish before the Facebook button is tapped.
        awaitCalls();
        click(screen.get(), "Log in with Facebook");
        signInOnFacebook("fb77", "Joy Das");
        // the server's answer reaches the screen, which saves it and asks the IM to log in
        runUntil(() -> ShPrUtil.readUserInfo() != null);
        // The screen is torn down after the login is saved but before the IM answer has been
        // handled.
        screen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        // Once the looper has run the late IM answer, started() must report that no next screen
        // was opened.
        assertNull(started());
    }
}
