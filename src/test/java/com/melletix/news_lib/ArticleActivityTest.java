/*
 * Robolectric tests drive the article screen against the stub server: each test logs in, fetches
 * an item, launches the screen through its own launcher and then builds it from the captured
 * intent. The helper open sets the shared screen and article fields that page and comments read,
 * so every test calls it first. The tests then check the comment list, replies, likes, sharing,
 * reading rewards and paging. Counters are read from the server store under its lock, as a copy,
 * so requests still in flight cannot change what a test is checking.
 */
package com.melletix.news_lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.melletix.news_lib.Adapter.CommentListAdapter;
import com.melletix.news_lib.activity.ArticleActivity;
import com.melletix.news_lib.activity.CommentSubDetaileActivity;
import com.zendaren.commonlib.model.http.help.RetrofitHelper;
import com.zendaren.commonlib.model.newsbean.CommentDetaileDataBean;
import com.zendaren.commonlib.model.newsbean.NewsListDataBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ArticleActivityTest extends NewsTest {

    /**
     * Kept as the controller, not just the activity, so a test can call recreate; article must be
     * read again afterwards.
     */
    private ActivityController<ArticleActivity> screen;
    private ArticleActivity article;

    /** Opens an item as the news list does, lets its page finish loading and its comments arrive. */
    private NewsListDataBean open(int id) throws Exception {
        logIn("01711000001", "secret1");
        // Fetches the same bean the news list would pass, synchronously, so the test can compare
        // the URL and title the screen shows; the id goes to the API as a string.
        NewsListDataBean bean = RetrofitHelper.getApi().getVideoInfo("" + id).execute().body().getResults();
        // A throwaway host activity makes the launch call; the intent it fires is what started()
        // hands to the real screen on the next line.
        ArticleActivity.launchActivity(Robolectric.buildActivity(Activity.class).setup().get(), bean, 1);
        screen = Robolectric.buildActivity(ArticleActivity.class, started()).setup();
        article = screen.get();
        android.webkit.WebView page = page();
        assertEquals(bean.getUrl(), shadowOf(page).getLastLoadedUrl());
        // Reporting 100 percent progress stands in for the page finishing loading.
        shadowOf(page).getWebChromeClient().onProgressChanged(page, 100);
        // Advancing the main looper three seconds lets delayed work run, including the wallet
        // animation that the reading-reward check below relies on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        await(() -> ((CommentListAdapter) ((RecyclerView) comments()).getAdapter()).getAdapterItemCount() > 0);
        return bean;
    }

    private android.webkit.WebView page() {
        // The web view is the first child of the jibonwebview container, not the container itself.
        return (android.webkit.WebView) ((ViewGroup) article.findViewById(R.id.jibonwebview)).getChildAt(0);
    }

    private View comments() {
        return article.findViewById(R.id.article_recyclerview);
    }

    private static int counter(String key) throws Exception {
        // Waits until the key has appeared in the store, so a count posted asynchronously is not
        // read too early.
        await(() -> counters().containsKey(key));
        return counters().get(key);
    }

    private static Map<String, Integer> counters() {
        // Copying under the store's lock keeps the server thread from changing the map while it is
        // copied.
        synchronized (server.store()) {
            return new HashMap<>(server.store().counters);
        }
    }

    @Test
    public void pageCommentsShareAndReadingReward() throws Exception {
        NewsListDataBean bean = open(2);
        assertEquals(View.VISIBLE, article.findViewById(R.id.comment_list_ll).getVisibility());
        // Item 2 shows the full comment list but no hot section; item 1 in the next test shows
        // both.
        assertEquals(View.GONE, article.findViewById(R.id.comment_hot_ll).getVisibility());
        assertNotNull(withText(comments(), "Finally! My commute will be so much shorter."));
        assertNotNull(withText(comments(), "Rahim Uddin replied to Nusrat Jahan:Mine too."));
        // the wallet animation has run: the reading reward counts once
        assertEquals(1, counter("10001|read|all"));

        article.findViewById(R.id.article_more).performClick();
        // The share tap starts a chooser, and the real send intent is wrapped inside it as
        // EXTRA_INTENT.
        Intent shared = started().getParcelableExtra(Intent.EXTRA_INTENT);
        // Shared text is the title, a blank line, then "Link: " and the URL.
        assertEquals(bean.getTitle() + "\n\nLink: " + bean.getUrl(), shared.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(1, counter("10001|share_new_news|all"));

        // made anew (turned, or brought back after the process ended): the same item again
        screen.recreate();
        article = screen.get();
        assertEquals(bean.getUrl(), shadowOf(page()).getLastLoadedUrl());
    }

    @Test
    public void commentReplyLikeAndMore() throws Exception {
        open(1);
        assertEquals(View.VISIBLE, article.findViewById(R.id.comment_hot_ll).getVisibility());
        article.findViewById(R.id.comment_input).performClick();
        assertEquals("Write a comment…", hint());
        // Sending with an empty box gives a toast and leaves the dialog open.
        ShadowDialog.getLatestDialog().findViewById(R.id.comment_send).performClick();
        assertNotNull(withText(ShadowToast.getLatestToast().getView(), "Please write something first."));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        send("Great game");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        await(() -> withText(comments(), "Great game") != null);

        // Tapping a top-level comment makes its author the reply target; the new line reads
        // "author replied to target:text".
        withText(comments(), "What a finish!").performClick();
        assertEquals("Reply to Karim Hasan", hint());
        send("Agreed");
        await(() -> withText(comments(), "Rahim Uddin replied to Karim Hasan:Agreed") != null);
        // Tapping a reply targets that reply's author rather than the comment's author.
        withText(comments(), "Nusrat Jahan replied to Rahim Uddin:Agreed, the last over was unreal.").performClick();
        assertEquals("Reply to Nusrat Jahan", hint());
        send("Same here");
        await(() -> withText(comments(), "Rahim Uddin replied to Nusrat Jahan:Same here") != null);

        // The parent of the text view is the row that holds the like and "more" buttons.
        View best = (View) withText(comments(), "Best match of the year.").getParent();
        best.findViewById(R.id.comment_favorite).performClick();
        await(() -> likes(102));

        Thread.sleep(2100);   // "more" takes one tap per two seconds
        best.findViewById(R.id.more_text).performClick();
        Intent detail = started(CommentSubDetaileActivity.class);
        // The detail screen receives the comment bean whose id is 102.
        assertEquals(102, ((CommentDetaileDataBean) detail.getParcelableExtra("commentDetaileDataBean")).getComment_id());
    }

    @Test
    public void pullingUpAddsTheNextCommentsOnce() throws Exception {
        synchronized (server.store()) {
            for (int i = 0; i < 25; i++) {
                Store.Comment c = new Store.Comment();
                // Times fall as i rises, so Note 0 is newest and Note 24, with time 976, is oldest
                // and lands past the first page.
                c.id = 500 + i; c.articleId = 5; c.userId = 10002; c.text = "Note " + i; c.time = 1000 - i;
                server.store().comments.put(c.id, c);
            }
        }
        open(5);
        CommentListAdapter adapter = (CommentListAdapter) ((RecyclerView) comments()).getAdapter();
        // The first page holds 20 of the 25 seeded comments.
        assertEquals(20, adapter.getAdapterItemCount());
        for (int round = 0; round < 2; round++) {
            ViewGroup scroll = article.findViewById(R.id.article_xrefreshview);
            // Scrolls the refresh view's content to the bottom so the pull-up can start loading.
            scroll.getChildAt(scroll.getChildCount() - 1).scrollTo(0, 100000);
            pullUp(scroll);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // Round 0 expects 20 + 5 = 25; the Note 25 posted in round 0 makes 26 comments, so
            // round 1 expects 20 + 6 = 26.
            final int all = 25 + round;
            await(() -> adapter.getAdapterItemCount() == all);
            assertNotNull(withText(comments(), "Note 24"));
            // a new comment reloads the first page; the next pull goes on from there
            article.findViewById(R.id.comment_input).performClick();
            send("Note 25");
            await(() -> adapter.getAdapterItemCount() == 20);
        }
    }
}
