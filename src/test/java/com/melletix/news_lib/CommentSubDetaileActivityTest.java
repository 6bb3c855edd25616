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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

public class CommentSubDetaileActivityTest extends NewsTest {

    @Test
    public void showsTheCommentAndItsRepliesRepliesAndLikes() throws Exception {
        logIn("01711000001", "secret1");
        CommentDetaileDataBean best = null;
        for (CommentDetaileDataBean c : RetrofitHelper.getInstance().getCommentDetaileData(1, 1, 20).blockingFirst().getResults().getComment()) {
            if (c.getComment_id() == 102) best = c;
        }
        CommentSubDetaileActivity.launchActivity(Robolectric.buildActivity(Activity.class).setup().get(), best);
        CommentSubDetaileActivity screen = Robolectric.buildActivity(CommentSubDetaileActivity.class, started()).setup().get();
        View page = screen.getWindow().getDecorView();
        assertEquals("Rahim Uddin", text(page, R.id.comment_detail_name));
        assertEquals("Best match of the year.", text(page, R.id.commemt_detail_text));
        assertEquals("2", text(page, R.id.comment__detail_favorite_size));
        final RecyclerView replies = screen.findViewById(R.id.sub_detail_recyclerview);
        final CommentSubListAdapter adapter = (CommentSubListAdapter) replies.getAdapter();
        await(() -> adapter.getAdapterItemCount() == 3);

        screen.findViewById(R.id.comment_sub_input).performClick();
        assertEquals("Reply to Rahim Uddin", hint());
        send("Thank you all");
        await(() -> adapter.getAdapterItemCount() == 4);
        assertNotNull(withText(last(replies), " replied to Rahim Uddin:Thank you all"));
        replies.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        withText(replies, " replied to Rahim Uddin:Agreed, the last over was unreal.").performClick();
        assertEquals("Reply to Nusrat Jahan", hint());
        send("It was");
        await(() -> adapter.getAdapterItemCount() == 5);
        assertNotNull(withText(last(replies), " replied to Nusrat Jahan:It was"));

        screen.findViewById(R.id.comment_detail_favorite).performClick();
        assertEquals("3", text(page, R.id.comment__detail_favorite_size));
        await(() -> likes(102));
    }

    private static View last(RecyclerView list) {
        return row(list, list.getAdapter().getItemCount() - 1);
    }
}
