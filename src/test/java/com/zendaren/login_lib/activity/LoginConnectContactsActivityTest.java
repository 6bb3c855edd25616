/*
 * Tests the contacts step after login. A provider registered under the contacts authority returns
 * two fixed rows, and READ_CONTACTS is granted or denied through the application shadow. The first
 * test checks that connecting uploads both contacts, in order, to the logged-in user on the stub
 * server, and that the step finishes with no screen left. The second checks that a server refusal
 * keeps the step open with a toast, and that a denied permission still lets the step finish.
 */
package com.zendaren.login_lib.activity;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import com.zendaren.commonlib.manager.ActivityManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginConnectContactsActivityTest extends LoginTestBase {

    /** The phone's contacts provider, holding two people. */
    private static void phoneBook() {
        // Every contacts query the activity makes goes to this provider, which ignores the URI,
        // columns, selection and sort order.
        ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, new ContentProvider() {
            public boolean onCreate() { return true; }
            public Cursor query(Uri uri, String[] columns, String s, String[] args, String order) {
                // Only the name and number columns exist, so the two rows are Karim and Mina with
                // their numbers.
                MatrixCursor book = new MatrixCursor(new String[]{Phone.DISPLAY_NAME, Phone.NUMBER});
                book.addRow(new Object[]{"Karim", "01711000002"});
                book.addRow(new Object[]{"Mina", "01811000055"});
                return book;
            }
            public String getType(Uri uri) { return null; }
            public Uri insert(Uri uri, ContentValues values) { return null; }
            public int delete(Uri uri, String s, String[] args) { return 0; }
            public int update(Uri uri, ContentValues values, String s, String[] args) { return 0; }
        });
    }

    @Test
    public void connectingUploadsThePhoneBookAndLeavesForMain() throws Exception {
        // Logging in first makes 01711000003 the account the upload is stored under.
        logIn("01711000003", "secret3");
        phoneBook();
        // Granting the permission up front lets the click read contacts without asking for it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        final LoginConnectContactsActivity step = build(LoginConnectContactsActivity.class);
        click(step, "Connect contacts");
        // The step finishes only after the upload, so the test waits for that before reading the
        // store.
        await(() -> step.isFinishing());
        synchronized (server.store()) {
            // Each stored contact is a name and number pair kept in provider order, so index 1
            // holds Mina.
            List<String[]> contacts = server.store().byPhone("01711000003").contacts;
            assertEquals(2, contacts.size());
            assertEquals("Mina", contacts.get(1)[0]);
            assertEquals("01811000055", contacts.get(1)[1]);
        }
        assertNull(ActivityManager.getScreenManager().getTopActivity());
    }

    @Test
    public void aRefusedUploadStaysAndARefusedPermissionGoesOnWithout() throws Exception {
        phoneBook();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        LoginConnectContactsActivity step = build(LoginConnectContactsActivity.class);
        click(step, "Connect contacts");   // nobody logged in: the server refuses
        // The refusal shows up as this toast, and the step must stay open.
        awaitToast("Please log in first");
        assertFalse(step.isFinishing());

        // Denying the permission makes the next click ask for it instead of reading contacts.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_CONTACTS);
        click(step, "Connect contacts");
        ShadowActivity.PermissionsRequest asked = shadowOf(step).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_CONTACTS, asked.requestedPermissions[0]);
        // The denial is delivered by hand, using the request's own code and permissions, because
        // the shadow only records the request.
        step.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        // A denied permission finishes the step rather than keeping it open.
        assertTrue(step.isFinishing());
    }
}
