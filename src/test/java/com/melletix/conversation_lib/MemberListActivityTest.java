/*
 * Tests the friend picker in its two uses. When forwarding a shared text, only one friend can be
 * chosen and the message is sent from the logged-in account. When building a group, at least two
 * are needed, and the result intent carries the picked accounts and their joined names. pickFrom
 * is also used by other tests that receive the picker's intent.
 */
package com.melletix.conversation_lib;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.melletix.conversation_lib.activity.MemberListActivity;
import com.melletix.conversation_lib.activity.ZendarenAddFriendsActivity;
import com.melletix.zendaren.AppTest;
import com.netease.nimlib.sdk.ImWorld;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.zendaren.commonlib.service.IMService;
import com.zendaren.commonlib.service.RouteServiceManager;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.List;

import static com.melletix.conversation_lib.Screens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MemberListActivityTest extends AppTest {

    /** The member list that the intent opens, once it shows its first two friends. */
    public static MemberListActivity pickFrom(Intent intent) throws Exception {
        // The friend list loads after setup, so pickFrom waits until the second row exists; the
        // callers here tap rows 0 and 1.
        MemberListActivity pick = Robolectric.buildActivity(MemberListActivity.class, intent).setup().get();
        RecyclerView friends = pick.findViewById(R.id.rv);
        await(() -> row(friends, 1) != null);
        return pick;
    }

    @Test
    public void aSharedTextGoesToTheOneFriendPicked() throws Exception {
        logIn("01711000001", "secret1");
        // An activity is set up before the forward call, which takes no context of its own.
        Robolectric.buildActivity(ZendarenAddFriendsActivity.class).setup();
        RouteServiceManager.provide(IMService.class).forwardMsgPerson("Look at this");
        MemberListActivity pick = pickFrom(started());
        // Done with nothing picked shows the prompt and leaves the screen open for a choice.
        pick.done(null);
        assertEquals("Please choose a contact.", toast());

        RecyclerView friends = pick.findViewById(R.id.rv);
        row(friends, 0).performClick();
        // The second tap replaces the first in this single-choice mode, so only user 10003
        // receives the text.
        row(friends, 1).performClick();
        pick.done(null);
        await(() -> !ImWorld.messages("zd10003").isEmpty());
        IMMessage sent = ImWorld.messages("zd10003").get(0);
        assertEquals("zd10001 Look at this", sent.getFromAccount() + " " + sent.getContent());
        assertTrue(ImWorld.messages("zd10002").isEmpty());
        assertTrue(pick.isFinishing());
    }

    @Test
    public void aGroupNeedsTwoFriendsWhoseNamesComeBackShortened() throws Exception {
        logIn("01711000001", "secret1");
        // The extra "from" set to 0 opens the picker in its group mode, where one friend is not
        // enough.
        MemberListActivity pick = pickFrom(new Intent().putExtra("from", 0));
        RecyclerView friends = pick.findViewById(R.id.rv);
        row(friends, 0).performClick();
        pick.done(null);
        assertEquals("Please choose at least two contacts.", toast());

        row(friends, 1).performClick();
        pick.done(null);
        Intent result = shadowOf(pick).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
        // The joined names come back cut short: here the first friend's full name, the comma and
        // three letters of the second name make 15 characters.
        assertEquals("Karim Hasan,Nus", result.getStringExtra("names"));
        assertEquals(Arrays.asList("zd10002", "zd10003"), (List<String>) result.getStringArrayListExtra("RESULT_DATA"));
    }
}
