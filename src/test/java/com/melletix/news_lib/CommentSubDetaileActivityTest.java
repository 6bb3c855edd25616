/*
 * Tests the comment detail screen for comment 102, taken from the first page of the comment list.
 * It checks the header and the three replies, posts replies to the comment and to one of its
 * replies, and likes the comment. It then opens the screen again to show that the liked icon
 * survives recreation and that a second tap takes the like back.
 */
package com.melletix.news_lib;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.melletix.news_lib.Adapter.CommentSubListAdapter;
import com.melletix.news_lib.activity.CommentSubDetaileActivity;
import com.zendaren.commonlib.model.http.help.RetrofitHelper;
import com.zendaren.commonlib.model.newsbean.CommentDetaileDataBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

public class CommentSubDetaileActivityTest extends NewsTest {

    @Test
    public void showsTheCommentAndItsRepliesRepliesAndLikes() throws Exception {
        logIn("01711000001", "secret1");
        // The launcher is called from a throwaway activity; its intent is then used to build the
        // real screen.
        CommentSubDetaileActivity.launchActivity(Robolectric.buildActivity(Activity.class).setup().get(), comment(102));
        CommentSubDetaileActivity screen = Robolectric.buildActivity(CommentSubDetaileActivity.class, started()).setup().get();
        View page = screen.getWindow().getDecorView();
        assertEquals("Rahim Uddin", text(page, R.id.comment_detail_name));
        assertEquals("Best match of the year.", text(page, R.id.commemt_detail_text));
        // The like count starts at 2 and reads 3 right after the tap below, before the server is
        // checked.
        assertEquals("2", text(page, R.id.comment__detail_favorite_size));
        final RecyclerView replies = screen.findViewById(R.id.sub_detail_recyclerview);
        final CommentSubListAdapter adapter = (CommentSubListAdapter) replies.getAdapter();
        // Comment 102 starts with three replies; each reply sent below adds one row.
        await(() -> adapter.getAdapterItemCount() == 3);

        screen.findViewById(R.id.comment_sub_input).performClick();
        assertEquals("Reply to Rahim Uddin", hint());
        send("Thank you all");
        await(() -> adapter.getAdapterItemCount() == 4);
        assertNotNull(withText(last(replies), " replied to Rahim Uddin:Thank you all"));
        // Scrolling back to the top and idling binds the first rows again, so the earlier reply
        // can be found and tapped.
        replies.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        withText(replies, " replied to Rahim Uddin:Agreed, the last over was unreal.").performClick();
        assertEquals("Reply to Nusrat Jahan", hint());
        send("It was");
        await(() -> adapter.getAdapterItemCount() == 5);
        assertNotNull(withText(last(replies), " replied to Nusrat Jahan:It was"));

        screen.findViewById(R.id.comment_detail_favorite).performClick();
        // The count changes on screen at once; the await that follows confirms the server recorded
        // the like.
        assertEquals("3", text(page, R.id.comment__detail_favorite_size));
        await(() -> likes(102));

        // opened again, liked already: the icon says so, also when the screen is made anew, and a
        // tap takes the like back
        CommentSubDetaileActivity.launchActivity(Robolectric.buildActivity(Activity.class).setup().get(), comment(102));
        ActivityController<CommentSubDetaileActivity> again = Robolectric.buildActivity(CommentSubDetaileActivity.class, started()).setup();
        // A fresh screen for an already-liked comment shows the "on" icon taken from the server's
        // state.
        assertEquals(R.mipmap.information_praise2_on, likeIcon(again.get()));
        again.recreate();
        assertEquals("Rahim Uddin", text(again.get().getWindow().getDecorView(), R.id.comment_detail_name));
        assertEquals(R.mipmap.information_praise2_on, likeIcon(again.get()));
        again.get().findViewById(R.id.comment_detail_favorite).performClick();
        assertEquals(R.mipmap.information_praise2, likeIcon(again.get()));
        await(() -> !likes(102));
    }

    private static CommentDetaileDataBean comment(int id) {
        // Loads the first 20 comments of article 1 with a blocking call and returns the one with
        // the given id, or null if it is not on that page.
        for (CommentDetaileDataBean c : RetrofitHelper.getInstance().getCommentDetaileData(1, 1, 20).blockingFirst().getResults().getComment()) {
            if (c.getComment_id() == id) return c;
        }
        return null;
    }

    private static int likeIcon(CommentSubDetaileActivity screen) {
        // Reads which mipmap the button's background drawable was created from, so liked and
        // unliked can be told apart.
        return shadowOf(screen.findViewById(R.id.comment_detail_favorite).getBackground()).getCreatedFromResId();
    }

    private static View last(RecyclerView list) {
        // The last row is at index itemCount minus one.
        return row(list, list.getAdapter().getItemCount() - 1);
    }
}
