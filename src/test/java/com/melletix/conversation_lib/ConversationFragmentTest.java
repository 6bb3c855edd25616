/*
 * Drives the chat tab inside a bare host activity while fake IM messages arrive. It checks the
 * unread counts in the title and rows, the order of chats, and that taps open a chat, the contacts
 * page and the add-friends screen. A second test sends IM status changes to the logged-in account
 * and checks that only a real kick logs the user out. openTab is shared with other tests that need
 * the tab on screen.
 */
package com.melletix.conversation_lib;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.alibaba.android.arouter.launcher.ARouter;
import com.melletix.conversation_lib.activity.ZendarenAddFriendsActivity;
import com.melletix.zendaren.AppTest;
import com.netease.nim.demo.DemoCache;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nimlib.sdk.ImWorld;
import com.netease.nimlib.sdk.StatusCode;
import com.zendaren.commonlib.util.ShPrUtil;
import com.zendaren.login_lib.activity.LoginTopActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static com.melletix.conversation_lib.Screens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ConversationFragmentTest extends AppTest {

    /** The main screen's part here: the tab, found by its route, in a plain activity. */
    public static class Host extends FragmentActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout frame = new FrameLayout(this);
            // The fragment transaction below needs a container with an id, so one is set before
            // the frame is used.
            frame.setId(R.id.conversation_viewpager + 1);
            setContentView(frame);
            // commitNow instead of commit makes the fragment's views exist as soon as setup
            // returns, so callers can look them up without idling the looper.
            getSupportFragmentManager().beginTransaction()
                    .add(frame.getId(), (Fragment) ARouter.getInstance().build("/chart/ConversationFragment").navigation())
                    .commitNow();
        }
    }

    public static Host openTab() {
        // setup runs create, start and resume, so the returned host is already showing the tab.
        return Robolectric.buildActivity(Host.class).setup().get();
    }

    @Test
    public void chatListShowsUnreadChatsAndTheTabOpensItsScreens() throws Exception {
        logIn("01711000001", "secret1");
        ImWorld.sendText("zd10002", "zd10001", "Hello");
        ImWorld.sendText("zd10002", "zd10001", "Are you there?");
        Host host = openTab();
        RecyclerView chats = host.findViewById(R.id.chat_list_rv);
        // The list fills asynchronously, so the test waits until row 0 exists and carries the
        // sender's name before reading anything.
        await(() -> row(chats, 0) != null && "Karim Hasan".equals(text(row(chats, 0), R.id.chat_item_name)));
        assertEquals("Chats (2)", text(host.getWindow().getDecorView(), R.id.chart_title));
        View row = row(chats, 0);
        assertEquals("Karim Hasan", text(row, R.id.chat_item_name));
        assertEquals("Are you there?", text(row, R.id.chat_item_content));
        assertEquals("2", text(row, R.id.chat_item_unread));

        // A message from a third user adds one unread (2 + 1 = 3) and puts that chat on top,
        // pushing the first chat down to row 1.
        ImWorld.sendText("zd10003", "zd10001", "Tea later?");
        // The chat list's updates are posted to the main thread, and idling runs them before the
        // title is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Chats (3)", text(host.getWindow().getDecorView(), R.id.chart_title));
        assertEquals("Nusrat Jahan", text(row(chats, 0), R.id.chat_item_name));

        // Opening the older chat clears its two unread messages, so the title falls from 3 to 1,
        // and the chat screen is started with that sender's account.
        row(chats, 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent chat = started();
        assertEquals(P2PMessageActivity.class.getName() + " zd10002", chat.getComponent().getClassName() + " " + chat.getStringExtra("account"));
        assertEquals("Chats (1)", text(host.getWindow().getDecorView(), R.id.chart_title));

        // Tapping the contacts header moves the pager to page 1 and shows its marker image.
        host.findViewById(R.id.contract_ll).performClick();
        assertEquals(1, ((ViewPager) host.findViewById(R.id.conversation_viewpager)).getCurrentItem());
        assertEquals(View.VISIBLE, host.findViewById(R.id.contract_img).getVisibility());

        host.findViewById(R.id.chart_more_img).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The menu is a popup window, reached through the application shadow rather than the
        // host's view tree.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        menu.getContentView().findViewById(R.id.add_friends_ll).performClick();
        started(ZendarenAddFriendsActivity.class);
    }

    @Test
    public void aKickFromTheImServerLogsOutToTheLoginWithTheNotice() throws Exception {
        logIn("01711000001", "secret1");
        openTab();
        // KICK_BY_OTHER_CLIENT counts as a kick, so the notice, the isKick flag, the cleared user
        // and IM account and the login screen all follow from it.
        ImWorld.kick("zd10001", StatusCode.KICK_BY_OTHER_CLIENT);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Your account has been logged in on another device.", toast());
        assertTrue((Boolean) ShPrUtil.get(RuntimeEnvironment.getApplication(), "isKick", false));
        assertNull(ShPrUtil.readUserInfo());
        assertNull(DemoCache.getAccount());
        started(LoginTopActivity.class);

        // a status after which the SDK logs in again by itself is no kick
        logIn("01711000001", "secret1");
        // The user logs in again first, so any loss of the saved user here could only come from
        // NET_BROKEN, which must leave it in place.
        ImWorld.kick("zd10001", StatusCode.NET_BROKEN);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(ShPrUtil.readUserInfo());
    }
}
