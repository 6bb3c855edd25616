/*
 * Uses the IM service the way other modules reach it through RouteServiceManager. The image picker
 * is started for a result with the caller's request code. start opens the member picker and
 * reports the tapped friend to its callback as a contact card. hidePermit hides the contacts
 * prompt once the permission is granted, and logoutIM ends the IM session and clears the stored
 * account and token.
 */
package com.melletix.conversation_lib;

import android.Manifest;
import android.support.v7.widget.RecyclerView;

import com.melletix.conversation_lib.activity.MemberListActivity;
import com.melletix.conversation_lib.activity.ZendarenAddFriendsActivity;
import com.melletix.zendaren.AppTest;
import com.netease.nim.demo.DemoCache;
import com.netease.nim.demo.config.preference.Preferences;
import com.netease.nim.uikit.common.media.picker.PickImageActivity;
import com.netease.nimlib.sdk.ImWorld;
import com.zendaren.commonlib.service.IMService;
import com.zendaren.commonlib.service.RouteServiceManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static com.melletix.conversation_lib.Screens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class IMMiddleawareTest extends AppTest {

    @Test
    public void theImServiceHandsOverToItsScreensAndLogsOut() throws Exception {
        logIn("01711000001", "secret1");
        IMService im = RouteServiceManager.provide(IMService.class);
        ZendarenAddFriendsActivity caller = Robolectric.buildActivity(ZendarenAddFriendsActivity.class).setup().get();
        // The picker is started from the given activity with the given code, so its result comes
        // back to that caller.
        im.showImagePicker(caller, IMService.SELECT_REQUEST_CODE);
        ShadowActivity.IntentForResult picker = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(IMService.SELECT_REQUEST_CODE, picker.requestCode);
        assertEquals(PickImageActivity.class.getName(), picker.intent.getComponent().getClassName());

        // The callback writes into an array because a local captured by the anonymous class must
        // be effectively final; only element 0 is used.
        final String[] card = new String[3];
        im.start(caller, new IMService.IMCallback() {
            @Override
            public void onSuccess(String account, String name, String title) {
                card[0] = account + " " + name + " " + title;
            }
        });
        // The member picker started by start() hands its choice to the callback, which joins
        // account, display name and title with spaces.
        MemberListActivity pick = MemberListActivityTest.pickFrom(started());
        row((RecyclerView) pick.findViewById(R.id.rv), 0).performClick();
        pick.done(null);
        assertEquals("zd10002 Karim Hasan Contact Card", card[0]);

        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_CONTACTS);
        ConversationFragmentTest.Host host = ConversationFragmentTest.openTab();
        // 0 is View.VISIBLE: with the permission denied, the tab shows the prompt.
        assertEquals(0, host.findViewById(R.id.contracts_permit).getVisibility());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        im.hidePermit(host.getSupportFragmentManager().getFragments().get(0));
        // 8 is View.GONE, the state once hidePermit runs on the tab fragment with the permission
        // granted.
        assertEquals(8, host.findViewById(R.id.contracts_permit).getVisibility());

        im.logoutIM();
        assertNull(ImWorld.loggedIn());
        assertNull(DemoCache.getAccount());
        assertEquals("", Preferences.getUserToken());
    }
}
