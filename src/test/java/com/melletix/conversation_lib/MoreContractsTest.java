/*
 * Tests the recommended-users screen. One user adds the first recommendation as a friend, and
 * another user dismisses it after confirming a dialog. Both actions empty the list and are checked
 * against the server's records.
 */
package com.melletix.conversation_lib;

import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.melletix.conversation_lib.activity.MoreContracts;
import com.melletix.zendaren.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import static com.melletix.conversation_lib.Screens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MoreContractsTest extends AppTest {

    static RecyclerView open() throws Exception {
        // The list loads after setup, so open waits for its first row.
        RecyclerView list = Robolectric.buildActivity(MoreContracts.class).setup().get().findViewById(R.id.rv);
        await(() -> row(list, 0) != null);
        return list;
    }

    @Test
    public void aRecommendedUserIsAddedOrNoLongerRecommended() throws Exception {
        logIn("01711000001", "secret1");
        RecyclerView list = open();
        assertEquals("Tania Akter", text(row(list, 0), R.id.contact_im_6));
        row(list, 0).findViewById(R.id.contact_im_2).performClick();
        // The list is refreshed after the add, so the test waits for it to empty before checking
        // the toast.
        await(() -> list.getAdapter().getItemCount() == 0);
        assertEquals("Friend added.", toast());

        logIn("01711000004", "secret4");
        RecyclerView other = open();
        View remove = row(other, 0).findViewById(R.id.contact_im_3);
        assertEquals(View.VISIBLE, remove.getVisibility());
        remove.performClick();
        // The removal only goes through after the confirm dialog's positive button.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> other.getAdapter().getItemCount() == 0);
        synchronized (server.store()) {
            // Both records are read under the store's lock; user 10001 follows 10004 because of
            // the add in the first half of the test.
            assertTrue(server.store().user(10001).follows.contains(10004));
            assertTrue(server.store().user(10004).noRecommend.contains(10001));
        }
    }
}
