/*
 * Drives the friend features from screen to screen against the backend and the in-memory IM world:
 * a profile that opens the chat, the settings and a friend request; accepting received requests
 * from the contacts tab; the chat settings' blacklist toggle, card sharing, report and delete; and
 * the blacklist screen. Each test logs in with logIn and builds each next screen from the intent
 * the previous one started. It then checks the views as well as the resulting ImWorld and server
 * state. The click, pick and last helpers come from ChatTest.
 */
package com.netease.nim.demo;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.melletix.conversation_lib.ConversationFragmentTest;
import com.melletix.conversation_lib.activity.SendFriendsActivity;
import com.melletix.zendaren.AppTest;
import com.netease.nim.demo.contact.activity.BlackListActivity;
import com.netease.nim.demo.contact.activity.UserProfileActivity;
import com.netease.nim.demo.main.activity.ContractsDetailsActivity;
import com.netease.nim.demo.main.activity.ZendarenSettingActivity;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nimlib.sdk.ImWorld;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.constant.VerifyType;
import com.netease.nimlib.sdk.msg.constant.SystemMessageType;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;

import static com.netease.nim.demo.session.ChatTest.click;
import static com.netease.nim.demo.session.ChatTest.last;
import static com.netease.nim.demo.session.ChatTest.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class FriendsTest extends AppTest {


    @Test
    public void aProfileOpensTheChatTheSettingsAndAFriendRequestWithTheTypedWords() throws Exception {
        logIn("01711000004", "secret4");
        // ARouter navigation under Robolectric only records the start request; the profile is then
        // built from that intent.
        ARouter.getInstance().build("/demo/UserProfileActivity").withString("id", "zd10001").navigation();
        UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity.class, started()).setup().get();
        View page = profile.getWindow().getDecorView();
        // The profile fields are filled from a server answer that arrives off the main thread, so
        // the name is polled for.
        await(() -> "Rahim Uddin".equals(text(page, R.id.profile_name)));
        assertEquals("ID: rahim", text(page, R.id.profile_id));
        assertEquals("Cricket fan and weekend cyclist.", text(page, R.id.profile_sign));
        click(profile, R.id.profile_chat);
        Intent chat = started();
        // Class and extra are joined into one string, so a failure shows both.
        assertEquals(P2PMessageActivity.class.getName() + " zd10001", chat.getComponent().getClassName() + " " + chat.getStringExtra("account"));
        click(profile, R.id.profile_settings);
        Intent settings = started();
        assertEquals(ZendarenSettingActivity.class.getName() + " zd10001 Rahim Uddin", settings.getComponent().getClassName()
                + " " + settings.getStringExtra("account") + " " + settings.getStringExtra("name"));

        click(profile, R.id.profile_add);
        SendFriendsActivity request = Robolectric.buildActivity(SendFriendsActivity.class, started()).setup().get();
        type(request, R.id.friend_search_edit, "Hi Rahim, it's Tania from the club");
        click(request, R.id.nave_social_send);
        // a request for Rahim to answer, not a friendship made without him
        assertTrue(ImWorld.friends("zd10004").isEmpty());
        // The IM world is reset for each test, so the request is the recipient's first system
        // message, at index 0.
        assertEquals(SystemMessageType.FRIEND_REQUEST, ImWorld.systemMessages("zd10001").get(0).getType());
        assertEquals("Hi Rahim, it's Tania from the club", ImWorld.systemMessages("zd10001").get(0).getContent());
        // Sending closes the request screen and the profile behind it.
        assertTrue(request.isFinishing() && profile.isFinishing());
    }

    @Test
    public void twoReceivedFriendRequestsAreBothAcceptedAndMakeBothSidesFriends() throws Exception {
        // zd10001's request is made second and is the one the notice shows first, so the notice
        // shows the newest pending request.
        ImWorld.requestFriend("zd10002", "zd10004", VerifyType.VERIFY_REQUEST, "Karim here");
        ImWorld.requestFriend("zd10001", "zd10004", VerifyType.VERIFY_REQUEST, "Let's be friends");
        logIn("01711000004", "secret4");
        ConversationFragmentTest.Host tab = ConversationFragmentTest.openTab();
        TextView notice = tab.findViewById(R.id.contracts_notice);
        await(() -> notice.getVisibility() == View.VISIBLE);
        assertEquals("zd10001 asks to be your friend: Let's be friends", notice.getText().toString());
        click(notice);
        // recreate() destroys and rebuilds the detail screen before the checks, so what follows
        // holds for the rebuilt instance.
        ContractsDetailsActivity detail = Robolectric.buildActivity(ContractsDetailsActivity.class, started()).setup()
                .recreate().get();
        View page = detail.getWindow().getDecorView();
        // The header image loads asynchronously; showsPicture waits until it is no longer the
        // default avatar.
        await(() -> showsPicture((ImageView) detail.findViewById(R.id.contracts_header)));
        assertEquals("zd10001 Cricket fan and weekend cyclist.", text(page, R.id.contracts_name) + " " + text(page, R.id.contracts_sign));
        // Opening a request makes no friendship; only the accept button does.
        assertTrue(ImWorld.friends("zd10004").isEmpty());
        click(detail, R.id.add_contracts_friends);
        await(detail::isFinishing);
        assertEquals("Friend request accepted.", toast());
        assertEquals(Collections.singletonList("zd10001"), ImWorld.friends("zd10004"));
        // The friendship is recorded on both sides.
        assertEquals(Collections.singletonList("zd10004"), ImWorld.friends("zd10001"));
        // The store is read under its own lock, since the server's threads may write to it.
        // Accepting is also recorded on the server as user 10004 following 10001.
        synchronized (server.store()) {
            assertTrue(server.store().user(10004).follows.contains(10001));
        }

        // the older request is next, until it is answered too
        assertEquals("zd10002 asks to be your friend: Karim here", notice.getText().toString());
        // The notice now shows the remaining, older request.
        click(notice);
        ContractsDetailsActivity older = Robolectric.buildActivity(ContractsDetailsActivity.class, started()).setup().get();
        click(older, R.id.add_contracts_friends);
        await(older::isFinishing);
        // The friend list keeps the order of acceptance.
        assertEquals(Arrays.asList("zd10001", "zd10002"), ImWorld.friends("zd10004"));
        // Once no request is pending, the notice is hidden.
        assertEquals(View.GONE, notice.getVisibility());
    }

    @Test
    public void chatSettingsShareTheCardReportBlacklistAndDeleteTheFriend() throws Exception {
        // DIRECT_ADD makes the two friends without an answer, so there is a friend for the
        // settings screen to delete.
        ImWorld.requestFriend("zd10002", "zd10001", VerifyType.DIRECT_ADD, null);
        logIn("01711000001", "secret1");
        // The blacklisting happens before the screen opens, so the toggle must start checked from
        // the IM state.
        NIMClient.getService(FriendService.class).addToBlackList("zd10002");
        ZendarenSettingActivity settings = Robolectric.buildActivity(ZendarenSettingActivity.class,
                new Intent().putExtra("account", "zd10002").putExtra("name", "Karim Hasan")).setup().recreate().get();
        assertTrue(((Switch) settings.findViewById(R.id.user_black_toggle)).isChecked());
        // The first click takes zd10002 off the blacklist. The second click puts it back, and that
        // second change gives the "success" toast.
        click(settings, R.id.user_black_toggle);
        assertTrue(ImWorld.blacklist("zd10001").isEmpty());
        click(settings, R.id.user_black_toggle);
        assertEquals(Collections.singletonList("zd10002"), ImWorld.blacklist("zd10001"));
        assertEquals("success", toast());

        click(settings, R.id.share_card);
        // Row 1 of the member list is the contact that receives the card, as the check on
        // zd10003's newest message shows.
        pick(started(), 1);
        String card = last("zd10003").getAttachment().toJson(true);
        assertTrue(card, card.contains("\"account\":\"zd10002\"") && card.contains("\"nickname\":\"Karim Hasan\""));
        assertEquals("Done", toast());

        click(settings, R.id.report_rl);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        // Choosing the first reason in the report dialog sends the report.
        assertEquals("Thank you, your report has been sent.", toast());

        click(settings, R.id.delete_friends);
        // The confirm dialog's OK button is found by its text.
        click(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "OK"));
        assertEquals("Friend deleted.", toast());
        assertTrue(ImWorld.friends("zd10001").isEmpty());
        // Deleting the friend also closes the settings screen.
        assertTrue(settings.isFinishing());
    }

    @Test
    public void theBlacklistShowsItsUsersByNameAndTakesOneOff() throws Exception {
        logIn("01711000001", "secret1");
        NIMClient.getService(FriendService.class).addToBlackList("zd10002");
        NIMClient.getService(FriendService.class).addToBlackList("zd10003");
        // The blacklist rows are built from names fetched per account, so the list fills only
        // after both answers arrive.
        ListView list = Robolectric.buildActivity(BlackListActivity.class).setup().get().findViewById(R.id.black_list_view);
        // each name comes in its own server answer
        await(() -> list.getChildCount() == 2 && "Karim Hasan".equals(text(list.getChildAt(0), R.id.black_list_name))
                && "Nusrat Jahan".equals(text(list.getChildAt(1), R.id.black_list_name)));
        // Removing the first row updates the IM blacklist at once, but the row goes away only once
        // the list is refreshed.
        click(list.getChildAt(0).findViewById(R.id.black_list_remove));
        assertEquals(Arrays.asList("zd10003"), ImWorld.blacklist("zd10001"));
        assertEquals("Removed from your blacklist.", toast());
        await(() -> list.getChildCount() == 1);
        assertEquals("Nusrat Jahan", text(list.getChildAt(0), R.id.black_list_name));
    }
}
