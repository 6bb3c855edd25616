/*
 * Opens the "my" tab through its ARouter route as the logged-in user 10001 and checks its header,
 * its refresh when shown again, and where each row leads. A Handover on PretreatmentService
 * records every ARouter navigation, which is how the collection row, routed to another area, is
 * checked.
 */
package com.melletix.personal_lib;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.alibaba.android.arouter.facade.service.PretreatmentService;
import com.melletix.personal_lib.activity.FeedbackActivity;
import com.melletix.personal_lib.activity.MessageCenterActivity;
import com.melletix.personal_lib.activity.SettingActivity;
import com.melletix.personal_lib.activity.UserInfoActivity;
import com.zendaren.commonlib.base.WebViewActivity;
import com.zendaren.commonlib.util.ShPrUtil;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class MyFragmentTest extends PersonalTest {

    @Test
    public void myTabShowsTheLoggedInUserAndOpensItsRows() throws Exception {
        logIn("01711000001", "secret1");
        Handover router = Handover.serve(PretreatmentService.class, "/test/pretreatment");
        Fragment fragment = routedFragment("/personal/MyFragment");
        View v = fragment.getView();
        // the login is shown at once, and kept
        assertEquals("Rahim Uddin", text(v, R.id.tv_nickname));
        assertEquals("ID: rahim", text(v, R.id.tv_id));
        assertEquals("RH7K", text(v, R.id.tv_id2));
        assertNotNull(ShPrUtil.readUserInfo());

        // Renames the user on the server only; showing the tab again must fetch the profile anew
        // and write it to the saved user info as well.
        synchronized (server.store()) {
            server.store().users.get(10001).name = "Rahim U";
        }
        fragment.onHiddenChanged(false);
        await(() -> "Rahim U".equals(text(v, R.id.tv_nickname)));
        assertEquals("Rahim U", ShPrUtil.getMyUserInfo().getUser_name());

        // Rows and screens are paired by index; click clears the double-tap guard, so each tap in
        // quick succession counts.
        int[] rows = {R.id.iv_userhead, R.id.rl_message_center, R.id.ll_feedback, R.id.iv_setting, R.id.ll_buy_record};
        Class<?>[] screens = {UserInfoActivity.class, MessageCenterActivity.class, FeedbackActivity.class, SettingActivity.class, WebViewActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(v.findViewById(rows[i]));
            started(screens[i]);
        }
        click(v.findViewById(R.id.ll_my_collection));
        assertTrue(router.paths().contains("/news/NewsCollectActivity"));
        click(v.findViewById(R.id.ll_invite_friend));
        Intent share = started().getParcelableExtra(Intent.EXTRA_INTENT);
        // The invite text carries the new name, so it is built from the refreshed user.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Rahim U invites you"));
        click(v.findViewById(R.id.tv_id2));
        ClipboardManager clipboard = (ClipboardManager) fragment.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        // Tapping the code copies it, RH7K, to the clipboard.
        assertEquals("RH7K", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
