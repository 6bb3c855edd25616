/*
 * Follows a friend request from search to acceptance. A blank query is refused, and a phone number
 * finds a user. The detail and message screens survive recreation and send the request. The other
 * user sees a notice and a dot on the chat tab, opens the request and accepts it. After that, each
 * user is in the other's friend list and the contacts page lists five entries.
 */
package com.melletix.conversation_lib;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.melletix.conversation_lib.activity.SearchFriendDetaileActivity;
import com.melletix.conversation_lib.activity.SearchFriendsActivity;
import com.melletix.conversation_lib.activity.SendFriendsActivity;
import com.melletix.zendaren.AppTest;
import com.netease.nim.demo.main.activity.ContractsDetailsActivity;
import com.netease.nimlib.sdk.ImWorld;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.melletix.conversation_lib.Screens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SearchFriendsTest extends AppTest {

    @Test
    public void aUserFoundByPhoneGetsTheFriendRequestWithItsMessage() throws Exception {
        logIn("01711000004", "secret4");
        SearchFriendsActivity search = Robolectric.buildActivity(SearchFriendsActivity.class).setup().get();
        EditText box = search.findViewById(R.id.friend_search_edit);
        // Spaces alone count as empty input.
        box.setText("  ");
        // The view with this id starts the search, both for the refused and the accepted query.
        search.findViewById(R.id.new_search_cancel).performClick();
        assertEquals("Please enter a phone number or ID.", toast());

        box.setText("01711000003");
        search.findViewById(R.id.new_search_cancel).performClick();
        RecyclerView found = search.findViewById(R.id.search_recyclerview);
        await(() -> row(found, 0) != null);
        assertEquals("Nusrat Jahan", text(row(found, 0), R.id.searsch_item_name));
        row(found, 0).performClick();
        // turned (recreated) before the tap: the screen still knows whom it shows
        SearchFriendDetaileActivity detail = Robolectric.buildActivity(SearchFriendDetaileActivity.class, started())
                .setup().recreate().get();
        assertEquals("Nusrat Jahan", text(detail.getWindow().getDecorView(), R.id.seach_name));
        detail.findViewById(R.id.add_search_friends).performClick();
        // The follow is checked only after the detail screen has started the message screen.
        await(() -> shadowOf(detail).peekNextStartedActivity() != null);
        synchronized (server.store()) {
            assertTrue(server.store().user(10004).follows.contains(10003));
        }
        // The message screen, also recreated, keeps its greeting prefilled from the sender's name.
        SendFriendsActivity send = Robolectric.buildActivity(SendFriendsActivity.class, started()).setup().recreate().get();
        assertEquals("I'm Tania Akter", text(send.getWindow().getDecorView(), R.id.friend_search_edit));
        send.findViewById(R.id.nave_social_send).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Sending finishes both the message screen and the detail screen beneath it.
        assertTrue(send.isFinishing() && detail.isFinishing());

        // the other user sees the request on the contacts page, and the tab's dot until it is read;
        // they are friends once the request is accepted, not before
        logIn("01711000003", "secret3");
        // Before acceptance, the follow alone does not make them friends.
        assertFalse(ImWorld.friends("zd10003").contains("zd10004"));
        View tab = ConversationFragmentTest.openTab().getWindow().getDecorView();
        await(() -> tab.findViewById(R.id.contracts_notice).getVisibility() == View.VISIBLE);
        assertEquals("zd10004 asks to be your friend: I'm Tania Akter", text(tab, R.id.contracts_notice));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.contract_read_img).getVisibility());
        tab.findViewById(R.id.contracts_notice).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping the notice marks the request read, which hides the dot.
        assertEquals(View.GONE, tab.findViewById(R.id.contract_read_img).getVisibility());
        ContractsDetailsActivity request = Robolectric.buildActivity(ContractsDetailsActivity.class, started()).setup().get();
        request.findViewById(R.id.add_contracts_friends).performClick();
        // The details screen closes once accepting completes.
        await(request::isFinishing);
        assertTrue(ImWorld.friends("zd10003").contains("zd10004") && ImWorld.friends("zd10004").contains("zd10003"));
        RecyclerView contacts = tab.findViewById(R.id.contracts_rv);
        // Waits until the adapter has five entries, row 3 is laid out and row 1's name has loaded,
        // since names can arrive after the rows.
        await(() -> contacts.getAdapter().getItemCount() == 5 && row(contacts, 3) != null
                && !text(row(contacts, 1), R.id.contact_im_6).isEmpty());
        assertEquals("Rahim Uddin", text(row(contacts, 0), R.id.contact_im_6));
        assertEquals("Tania Akter", text(row(contacts, 1), R.id.contact_im_6));
        assertEquals("Karim Hasan", text(row(contacts, 3), R.id.contact_im_6));
        // The accepted request no longer shows as a notice.
        assertEquals(View.GONE, tab.findViewById(R.id.contracts_notice).getVisibility());
    }
}
