/*
 * Feeds the phone-contacts screen a fake phone book through the content resolver. It then checks
 * which contacts are listed, how they are sorted into letter groups, the search filter, and the
 * invite sent for a tapped row. Contacts whose number already belongs to an account are left out.
 * Names are grouped by their first letter or pinyin initial, and names starting with anything else
 * go into a final # group.
 */
package com.melletix.conversation_lib;

import android.Manifest;
import android.provider.ContactsContract;
import android.widget.EditText;
import android.widget.ListView;

import com.melletix.conversation_lib.activity.MobileListActivity;
import com.melletix.conversation_lib.bean.SortModel;
import com.melletix.zendaren.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;

import java.util.Arrays;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class MobileListActivityTest extends AppTest {

    /** Opens the phone-contacts screen on this phone book (name, number rows), once its list is filled. */
    private static MobileListActivity openWith(Object[][] book) throws Exception {
        // The cursor is registered for the phone content URI, so the screen's query there returns
        // these rows with the name and number columns.
        RoboCursor phoneBook = new RoboCursor();
        phoneBook.setColumnNames(Arrays.asList(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER));
        phoneBook.setResults(book);
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .setCursor(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, phoneBook);
        // Granted before the screen starts, so it can query the book as it opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);

        MobileListActivity screen = Robolectric.buildActivity(MobileListActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.contact_list_view);
        // The test waits for the adapter to be set before reading the list.
        await(() -> list.getAdapter() != null);
        return screen;
    }

    @Test
    public void phoneContactsWithoutAnAccountAreListedByPinyinAndTheRowTappedIsInvited() throws Exception {
        logIn("01711000004", "secret4");
        MobileListActivity screen = openWith(new Object[][]{{"张伟", "01900000001"}, {"123 Shop", "01900000002"},
                {"Bob", "01900000003"}, {"Karim", "01711000002"}});
        ListView list = screen.findViewById(R.id.contact_list_view);
        // Four rows go in and three come out, because the fourth contact's number belongs to a
        // registered user.
        assertEquals(3, list.getAdapter().getCount());
        // Latin letters sort first, a Chinese name goes under its pinyin initial Z, and a name
        // starting with a digit goes to #, after every letter.
        String[] order = {"Bob B", "张伟 Z", "123 Shop #"};
        for (int i = 0; i < order.length; i++) {
            SortModel row = (SortModel) list.getAdapter().getItem(i);
            assertEquals(order[i], row.name + " " + row.getSortLetters());
        }

        screen.findViewById(R.id.search_view).performClick();
        ((EditText) screen.findViewById(R.id.search_edit)).setText("1");
        // Only one listed name contains the typed 1, and that row's number is the one later
        // recorded as invited.
        assertEquals(1, list.getAdapter().getCount());
        shadowOf(list).performItemClick(0);
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).getShownToasts().size() > 0);
        assertEquals("Sent", toast());
        // The invited set is read under the store's lock, as every read of the server store in
        // these tests is.
        synchronized (server.store()) {
            Set<String> invited = server.store().user(10004).invitedPhones;
            assertEquals("[01900000002]", invited.toString());
        }
    }

    @Test
    public void aLongPhoneBookWithManyNamesOutsideTheAlphabetIsListedLettersFirst() throws Exception {
        logIn("01711000004", "secret4");
        // 32 contacts, every other one a name that starts with a digit (the "#" group)
        Object[][] book = new Object[32][];
        for (int i = 0; i < book.length; i++) {
            // Even i gives a name starting with a digit and odd i a letter: i = 1 yields 'A' + 7 =
            // H, and i = 15 yields 'A' + 105 % 26 = 'A' + 1 = B. The zero-padded i makes each
            // number unique.
            book[i] = new Object[]{i % 2 == 0 ? i + " Shop" : (char) ('A' + i * 7 % 26) + "ndy " + i,
                    "0191" + String.format("%07d", i)};
        }
        ListView list = openWith(book).findViewById(R.id.contact_list_view);
        StringBuilder groups = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            groups.append(((SortModel) list.getAdapter().getItem(i)).getSortLetters());
        }
        // The 16 odd-i initials in letter order (H, H, J, J and V, V come from repeated
        // remainders), followed by all 16 digit names.
        assertEquals("BDFHHJJLNPRTVVXZ################", groups.toString());
        // The # group starts at index 16 with the book's first digit name and ends at index 31
        // with its last one, i = 30.
        assertEquals("0 Shop", ((SortModel) list.getAdapter().getItem(16)).name);
        assertEquals("30 Shop", ((SortModel) list.getAdapter().getItem(31)).name);
    }
}
