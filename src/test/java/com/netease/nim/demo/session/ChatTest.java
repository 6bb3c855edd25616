/*
 * Exercises the chat screen for one-to-one and team sessions: the more-actions panel
 * (burn-after-reading text, contact card, location, video), adding team members, speech sent as
 * voice, and the share sheet. It also holds static helpers that other tests import: building a
 * chat, reading its message rows, clicking and then idling the main looper, choosing a panel
 * action by title, taking an account's newest ImWorld message, and picking a contact from the
 * member list. Each test logs in, acts through the views and then checks the messages recorded in
 * ImWorld. A location fix and recognised speech are injected through static fields, which
 * noDevices clears after each test.
 */
package com.netease.nim.demo.session;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.melletix.conversation_lib.MemberListActivityTest;
import com.melletix.conversation_lib.Screens;
import com.melletix.conversation_lib.activity.MemberListActivity;
import com.melletix.conversation_lib.activity.MobileListActivity;
import com.melletix.zendaren.AppTest;
import com.netease.nim.demo.R;
import com.netease.nim.demo.location.activity.MapActivity;
import com.netease.nim.demo.session.activity.WatchBurnTextActivity;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nim.uikit.business.session.activity.VideoPlayActivity;
import com.netease.nim.uikit.tools.MicroSpeedRecognize;
import com.netease.nimlib.sdk.ImWorld;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.LocationAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.TeamService;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ChatTest extends AppTest {

    /**
     * The account extra names the other side of the one-to-one chat.
     */
    public static P2PMessageActivity chat(String with) {
        return Robolectric.buildActivity(P2PMessageActivity.class, new Intent().putExtra("account", with)).setup().get();
    }

    public static List<String> rows(Activity chat) {
        ListView list = chat.findViewById(R.id.nim_message_list);
        List<String> rows = new ArrayList<>();
        // Rows are read from the adapter, not from the visible child views, so rows that are
        // scrolled out of view count too. Each item is a display string such as "Me: [Voice 1s] On
        // my way".
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.add((String) list.getAdapter().getItem(i));
        }
        return rows;
    }

    public static void click(Activity screen, int id) {
        click(screen.findViewById(id));
    }

    public static void click(View view) {
        // Idling after the click runs whatever the click posted, so the next assertion sees its
        // effect.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The input panel's entry with this title. */
    public static void action(Activity chat, String title) {
        GridView panel = chat.findViewById(R.id.nim_actions);
        for (int i = 0; i < panel.getAdapter().getCount(); i++) {
            // getView builds each entry's view so its title can be compared. The click goes
            // through the GridView so that the panel's own item listener runs.
            View item = panel.getAdapter().getView(i, null, panel);
            if (title.equals(((TextView) item).getText().toString())) {
                panel.performItemClick(item, i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // A missing title fails the test instead of silently doing nothing.
        throw new AssertionError("no action " + title);
    }

    public static IMMessage last(String owner) {
        List<IMMessage> all = ImWorld.messages(owner);
        // This is the owner's newest message. It throws if the owner has none, because the index
        // would be -1.
        return all.get(all.size() - 1);
    }

    /** Picks the contact in this row of the member list that the intent opens, and confirms. */
    public static MemberListActivity pick(Intent intent, int row) throws Exception {
        MemberListActivity pick = MemberListActivityTest.pickFrom(intent);
        // The row is clicked to select the contact, and done(null) then confirms as the done
        // button would.
        Screens.row((RecyclerView) pick.findViewById(R.id.rv), row).performClick();
        pick.done(null);
        shadowOf(Looper.getMainLooper()).idle();
        return pick;
    }

    @After
    public void noDevices() {
        // The static injections are cleared, so a later test runs with no location fix and no
        // recognised speech.
        FusedLocationProviderClient.injectedFix = null;
        MicroSpeedRecognize.speech = null;
    }

    @Test
    public void actionsSendABurnAfterReadingTextAndAContactCardButNoReadReceipt() throws Exception {
        logIn("01711000001", "secret1");
        P2PMessageActivity chat = chat("zd10002");
        click(chat, R.id.nim_more);
        // a read receipt is for group chats: burn after reading, contact card, location, video
        assertEquals(4, ((GridView) chat.findViewById(R.id.nim_actions)).getAdapter().getCount());

        // Each title must match the toggle's current state to be found, so turning it on, off and
        // on checks that the title flips. The text below is sent in burn mode.
        action(chat, "Turn on burn after reading");
        action(chat, "Turn off burn after reading");
        action(chat, "Turn on burn after reading");
        type(chat, R.id.nim_input_text, "The key is under the mat");
        click(chat, R.id.nim_send);

        action(chat, "Contact card");
        pick(started(), 1);
        String card = last("zd10002").getAttachment().toJson(true);
        assertTrue(card, card.contains("\"account\":\"zd10003\"") && card.contains("\"nickname\":\"Nusrat Jahan\""));

        // Logging in as the recipient on the same device works because ImWorld holds every
        // account's messages.
        logIn("01711000002", "secret2");
        P2PMessageActivity theirs = chat("zd10001");
        // The burn message is listed under a fixed label, not its text.
        assertEquals(Arrays.asList("zd10001: Burn after reading", "zd10001: Contact Card"), rows(theirs));
        ((ListView) theirs.findViewById(R.id.nim_message_list)).performItemClick(null, 0, 0);
        WatchBurnTextActivity watch = Robolectric.buildActivity(WatchBurnTextActivity.class, started()).setup().get();
        assertEquals("The key is under the mat", ((TextView) watch.findViewById(R.id.watch_text_view)).getText().toString());
        // Skipping closes the viewer and removes the burn message from the recipient's store,
        // which leaves only the card.
        click(watch, R.id.skipBtn);
        assertTrue(watch.isFinishing());
        assertEquals(1, ImWorld.messages("zd10002").size());
    }

    @Test
    public void aMemberAddedFromTheTeamChatReceivesTheGroupsNextMessage() throws Exception {
        logIn("01711000001", "secret1");
        // The chat is then opened on team id "1", the id this first team of the test is expected
        // to get.
        NIMClient.getService(TeamService.class).createTeam("Club", Arrays.asList("zd10002"));
        P2PMessageActivity chat = Robolectric.buildActivity(P2PMessageActivity.class,
                new Intent().putExtra("account", "1").putExtra("type", SessionTypeEnum.Team)).setup().get();
        click(withText(chat.getWindow().getDecorView(), "Add members"));
        ShadowActivity.IntentForResult add = shadowOf(chat).getNextStartedActivityForResult();
        // The add-members request carries the team id and the current members, with the creator
        // listed first.
        assertEquals("3 1 zd10001,zd10002", add.intent.getIntExtra("type", 0) + " " + add.intent.getStringExtra("account")
                + " " + add.intent.getStringExtra("memberAccounts"));
        MemberListActivity pick = pick(add.intent, 1);
        // Robolectric does not pass results between activities that were built separately, so the
        // pick's result is handed back to the chat by hand.
        shadowOf(chat).receiveResult(add.intent, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        type(chat, R.id.nim_input_text, "Welcome, Nusrat");
        click(chat, R.id.nim_send);
        // The added contact from row 1, zd10003, gets the team's next message in the team session.
        assertEquals("Team 1 Welcome, Nusrat", last("zd10003").getSessionType() + " " + last("zd10003").getSessionId()
                + " " + last("zd10003").getContent());
    }

    @Test
    public void speechIsSentAsVoiceWithItsTextAndLengthAndSilenceIsRefused() throws Exception {
        logIn("01711000001", "secret1");
        P2PMessageActivity chat = chat("zd10002");
        click(chat, R.id.nim_speech);
        // The first press starts recording and the second stops it. No speech is injected yet, so
        // nothing is recognised.
        click(chat, R.id.nim_speech);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        click(popup.findViewById(R.id.speedrecognize_tv_send));
        assertEquals("Nothing was recognised, please try again.", toast());
        // The empty recognition is refused with a toast, and no message is stored for either side.
        assertTrue(ImWorld.messages("zd10001").isEmpty());

        MicroSpeedRecognize.speech = "See you at five";
        long start = System.currentTimeMillis();
        click(chat, R.id.nim_speech);
        // The recording lasts at least 1200 ms of wall time. The stored duration must fall between
        // that and the time measured around both presses.
        Thread.sleep(1200);
        click(chat, R.id.nim_speech);
        long took = System.currentTimeMillis() - start;
        click(popup.findViewById(R.id.speedrecognize_tv_send));
        AudioAttachment voice = (AudioAttachment) last("zd10002").getAttachment();
        assertEquals("See you at five", last("zd10002").getContent());
        assertTrue(voice.getDuration() + " of " + took, voice.getDuration() >= 1200 && voice.getDuration() <= took);

        MicroSpeedRecognize.speech = "On my way";
        click(chat, R.id.nim_voice);
        Thread.sleep(300);
        // A 300 ms recording on the voice button is stored as 1000 ms, and both voices are listed
        // as 1s.
        click(chat, R.id.nim_voice);
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.speedrecognize_tv_send));
        assertEquals("On my way", last("zd10002").getContent());
        assertEquals(1000, ((AudioAttachment) last("zd10002").getAttachment()).getDuration());
        assertEquals(Arrays.asList("Me: [Voice 1s] See you at five", "Me: [Voice 1s] On my way"), rows(chat));
    }

    @Test
    public void aPickedNearbyPlaceIsSentWithItsOwnCoordinatesAndShownFromTheChat() throws Exception {
        // the nearby search answers from this machine (places.host), never from the outside host
        HttpServer places = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // This local server answers every path with the same three places.
        places.createContext("/", exchange -> {
            byte[] body = ("{\"results\":[{\"name\":\"Central Library\",\"geometry\":{\"location\":{\"lat\":23.7331,\"lng\":90.3928}}},"
                    + "{\"name\":\"Shaheed Minar\",\"geometry\":{\"location\":{\"lat\":23.7271,\"lng\":90.3965}}},"
                    + "{\"name\":\"Curzon Hall\",\"geometry\":{\"location\":{\"lat\":23.7265,\"lng\":90.4021}}}]}").getBytes("UTF-8");
            // The body length is sent first, so the response is sent with a fixed length rather
            // than chunked.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        places.start();
        // places.host points the app's nearby search at this server. It is cleared in finally so
        // other tests do not use it.
        System.setProperty("places.host", "http://127.0.0.1:" + places.getAddress().getPort());
        try {
            Location fix = new Location("gps");
            fix.setLatitude(23.75);
            fix.setLongitude(90.39);
            // The injected fix (23.75, 90.39) is the device position, which differs from each
            // place, so the sent coordinates show where they came from.
            FusedLocationProviderClient.injectedFix = fix;
            // The permission is granted up front, so the map screen goes straight to the fix.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);

            logIn("01711000001", "secret1");
            P2PMessageActivity chat = chat("zd10002");
            action(chat, "Location");
            MapActivity map = Robolectric.buildActivity(MapActivity.class, started()).setup().get();
            TextView first = map.findViewById(R.id.mTvAddress1), second = map.findViewById(R.id.mTvAddress2);
            // The addresses are filled once the search answer arrives, so the second one is polled
            // for.
            await(() -> second.getText().length() > 0);
            // the first two results, in the order the search answered
            assertEquals("Central Library, Shaheed Minar", first.getText() + ", " + second.getText());
            // Clicking the second address selects that place. The sent attachment carries its
            // coordinates, not the device fix.
            click(second);
            click(map, R.id.map_send);
            LocationAttachment place = (LocationAttachment) last("zd10002").getAttachment();
            assertEquals("Shaheed Minar", place.getAddress());
            // A delta of 1e-9 requires the coordinates to survive the trip exactly as parsed.
            assertEquals(23.7271, place.getLatitude(), 1e-9);
            assertEquals(90.3965, place.getLongitude(), 1e-9);

            ((ListView) chat.findViewById(R.id.nim_message_list)).performItemClick(null, 0, 0);
            // Opening the location from the chat shows the place in a view-only map, with no send
            // button.
            MapActivity shown = Robolectric.buildActivity(MapActivity.class, started()).setup().get();
            assertEquals(place.getAddress(), ((TextView) shown.findViewById(R.id.mTvAddress)).getText().toString());
            assertEquals(View.GONE, shown.findViewById(R.id.map_send).getVisibility());
        } finally {
            System.clearProperty("places.host");
            // stop(0) shuts the server down at once, without waiting for exchanges to finish.
            places.stop(0);
        }
    }

    @Test
    public void aPickedVideoIsPreviewedBeforeItIsSentAndTheShareSheetInvites() throws Exception {
        logIn("01711000001", "secret1");
        P2PMessageActivity chat = chat("zd10002");
        action(chat, "Video");
        ShadowActivity.IntentForResult pickVideo = shadowOf(chat).getNextStartedActivityForResult();
        // The video is chosen through a GET_CONTENT request for a result.
        assertEquals(Intent.ACTION_GET_CONTENT, pickVideo.intent.getAction());
        File video = new File(chat.getCacheDir(), "clip.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            // Four bytes are enough, because only the file's size is checked, to show that the
            // preview got this file.
            out.write(new byte[]{0, 0, 0, 24});
        }
        // The chosen file's URI is handed back as the picker's result, which opens the preview for
        // a result.
        shadowOf(chat).receiveResult(pickVideo.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        ShadowActivity.IntentForResult preview = shadowOf(chat).getNextStartedActivityForResult();
        VideoPlayActivity play = Robolectric.buildActivity(VideoPlayActivity.class, preview.intent).setup().get();
        assertEquals(4, new File(preview.intent.getStringExtra("path")).length());
        click(withText(play.getWindow().getDecorView(), "Send"));
        // The preview's result code goes back to the chat with no data, and the chat then sends
        // the video.
        shadowOf(chat).receiveResult(preview.intent, shadowOf(play).getResultCode(), null);
        assertEquals(MsgTypeEnum.video, last("zd10002").getMsgType());

        click(withText(chat.getWindow().getDecorView(), "Share"));
        // The second share option starts an ACTION_SEND intent aimed at a fixed external package.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.d_send_2));
        Intent facebook = started();
        assertEquals(Intent.ACTION_SEND + " com.facebook.katana", facebook.getAction() + " " + facebook.getPackage());
        click(withText(chat.getWindow().getDecorView(), "Share"));
        // The first share option opens the phone contacts list.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.d_send_1));
        started(MobileListActivity.class);
    }
}
