/*
 * Robolectric tests for the profile screen and the introduction editor, logged in as user 10001
 * with the 01711000001 number. Each edit goes through the screen's own dialog or sub-screen. The
 * tests then check the displayed text, the user info stored through ShPrUtil, and the user record
 * in server.store(), which they read under its lock. dialogRoot and pick reach into the latest
 * dialog's views, because the sex, date and region dialogs are searched from their decor view
 * rather than by dialog id.
 */
package com.melletix.personal_lib.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.melletix.personal_lib.Handover;
import com.melletix.personal_lib.PersonalTest;
import com.melletix.personal_lib.R;
import com.melletix.personal_lib.config.Constants;
import com.zendaren.commonlib.service.IMService;
import com.zendaren.commonlib.util.ShPrUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UserInfoActivityTest extends PersonalTest {

    private UserInfoActivity open() {
        logIn("01711000001", "secret1");
        return Robolectric.buildActivity(UserInfoActivity.class).setup().get();
    }

    /**
     * Returns the latest dialog's decor view, so views inside dialogs built from a window layout
     * can be found by id or by type.
     */
    private static View dialogRoot() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /**
     * Creates the row view from the adapter and passes it with its position as id. This fires the
     * list's item click listener the way a real tap on that row would.
     */
    private static void pick(ListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    @Test
    public void editsNicknameSexBirthdayAndIntroduction() throws Exception {
        UserInfoActivity a = open();
        assertEquals("Male", text(a, R.id.tv_sex));
        assertFalse(a.findViewById(R.id.ll_identifier).isEnabled());   // the ID is set once

        click(a.findViewById(R.id.ll_nickname));
        Dialog d = ShadowDialog.getLatestDialog();
        EditText name = d.findViewById(R.id.et_content);
        assertEquals("Rahim Uddin", name.getText().toString());
        // A nickname of whitespace alone is rejected with a toast and the dialog stays open. The
        // second confirm saves the name and closes the dialog.
        name.setText("  ");
        click(d.findViewById(R.id.btn_confirm));
        assertEquals("Please enter a nickname.", toast());
        name.setText("Rahim Khan");
        click(d.findViewById(R.id.btn_confirm));
        awaitText(a, R.id.tv_nickname, "Rahim Khan");
        assertFalse(d.isShowing());

        click(a.findViewById(R.id.ll_sex));
        View sex = dialogRoot();
        // Child 1 of the sex tab layout is Female, which the server stores as sex 2.
        click(((ViewGroup) sex.findViewById(R.id.stl_sex)).getChildAt(1));
        click(sex.findViewById(R.id.btn_confirm));
        awaitText(a, R.id.tv_sex, "Female");

        click(a.findViewById(R.id.ll_birthday));
        View picker = dialogRoot();
        // DatePicker months count from 0, so month 3 is April: updateDate(1995, 3, 30) shows as
        // 1995-04-30.
        all(picker, DatePicker.class).get(0).updateDate(1995, 3, 30);
        click(button(picker, "OK"));
        awaitText(a, R.id.tv_birthday, "1995-04-30");

        click(a.findViewById(R.id.ll_introduction));
        // The introduction row starts the editor for a result. The editor is built from that
        // intent, and its RESULT_OK is handed back to the profile screen by hand with the request
        // code.
        Intent edit = shadowOf(a).getNextStartedActivityForResult().intent;
        EditIntroductionActivity e = Robolectric.buildActivity(EditIntroductionActivity.class, edit).setup().get();
        EditText intro = e.findViewById(R.id.et_content);
        assertEquals("Cricket fan and weekend cyclist.", intro.getText().toString());
        intro.setText("Cricket and chess.");
        click(e.findViewById(R.id.btn_save));
        await(e::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(e).getResultCode());
        a.onActivityResult(Constants.REQUEST_CODE_EDITINTRODUCTION, Activity.RESULT_OK, null);
        assertEquals("Cricket and chess.", text(a, R.id.tv_introduction));

        synchronized (server.store()) {
            stubserver.Store.User me = server.store().users.get(10001);
            // All four edits must have reached the stored user, joined by "|": name, sex code,
            // birthday and detail.
            assertEquals("Rahim Khan|2|1995-04-30|Cricket and chess.", me.name + "|" + me.sex + "|" + me.birthday + "|" + me.detail);
        }
    }

    @Test
    public void uploadsTheAvatarAndPicksTheRegion() throws Exception {
        Handover im = Handover.serve(IMService.class, "/im/service");
        UserInfoActivity a = open();
        click(a.findViewById(R.id.ll_userhead));
        // The image picker is requested through IMService. The third entry of that call, 21, is
        // the request code the test then answers with a file_path extra.
        assertEquals("showImagePicker", im.calls.get(0)[0]);
        assertEquals(21, im.calls.get(0)[2]);
        // A three-byte temp file is the picked photo. The upload is awaited until the stored
        // head_url points to a file for user 10001, and the server must hold exactly those bytes.
        File photo = File.createTempFile("photo", ".png");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        a.onActivityResult(21, Activity.RESULT_OK, new Intent().putExtra("file_path", photo.getPath()));
        await(() -> ShPrUtil.getMyUserInfo().getHead_url().contains("/files/head/10001-"));
        synchronized (server.store()) {
            assertArrayEquals(new byte[]{1, 2, 3}, server.store().files.values().iterator().next());
        }

        // a province without districts must not shift the district lists of those after it
        synchronized (server.store()) {
            // Giving the first city entry an empty son_list makes it a province with no districts
            // in the region dialog.
            server.store().cities.get(0).getAsJsonObject().add("son_list", new JsonArray());
        }
        click(a.findViewById(R.id.ll_localtion));
        // The region dialog is ready once its three lists exist. Picking item 1 in the first two
        // lists must give the region name shown on the screen.
        await(() -> ShadowDialog.getLatestDialog() != null && all(dialogRoot(), ListView.class).size() == 3);
        List<ListView> lists = all(dialogRoot(), ListView.class);
        pick(lists.get(0), 1);
        pick(lists.get(1), 1);
        click(button(dialogRoot(), "OK"));
        awaitText(a, R.id.tv_localtion, "Cox's Bazar, Chattogram");
    }

    @Test
    public void failedUploadKeepsTheAvatar() throws Exception {
        Handover.serve(IMService.class, "/im/service");
        UserInfoActivity a = open();
        String head = ShPrUtil.getMyUserInfo().getHead_url();
        // With POST requests failing inside without, the upload ends in a toast. The local
        // head_url stays the same, and the server's head still starts with /media/.
        without("POST /", () -> {
            click(a.findViewById(R.id.ll_userhead));
            a.onActivityResult(21, Activity.RESULT_OK, new Intent().putExtra("file_path", File.createTempFile("photo", ".png").getPath()));
            await(() -> "The picture could not be uploaded.".equals(toast()));
        });
        assertEquals(head, ShPrUtil.getMyUserInfo().getHead_url());
        assertTrue(server.store().users.get(10001).head.startsWith("/media/"));
    }

    @Test
    public void introductionEditorOpenedByRouteShowsTheStoredText() {
        logIn("01711000001", "secret1");
        // Built with no intent extras, the editor still shows the logged-in user's stored
        // introduction.
        EditIntroductionActivity e = Robolectric.buildActivity(EditIntroductionActivity.class).setup().get();
        assertEquals("Cricket fan and weekend cyclist.", text(e, R.id.et_content));
    }
}
