/*
 * Opens the message centre as user 10001 and checks its three tab pages, replies, likes and
 * notices, each a fragment in a ViewPager with a RecyclerView inside an XRefreshView. open waits
 * until every list has loaded, page and list reach a page's views through the pager adapter, and
 * loadMore pulls up like a finger. The tests cover row contents and the hand-over to the news
 * area, paging after a refresh, and reloading when a page's view is made again.
 */
package com.melletix.personal_lib.activity;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.flyco.tablayout.SegmentTabLayout;
import com.melletix.personal_lib.Handover;
import com.melletix.personal_lib.PersonalTest;
import com.melletix.personal_lib.R;
import com.zendaren.commonlib.model.newsbean.NewsListDataBean;
import com.zendaren.commonlib.service.NewsService;
import com.zendaren.commonlib.xrefreshview.XRefreshView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MessageCenterActivityTest extends PersonalTest {

    private MessageCenterActivity open() throws Exception {
        logIn("01711000001", "secret1");
        MessageCenterActivity a = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));   // two lists start 250 ms late
        // an empty list shows one row, its empty view; each list here has two rows or more
        await(() -> list(a, 0).getAdapter().getItemCount() > 1 && list(a, 1).getAdapter().getItemCount() > 1
                && list(a, 2).getAdapter().getItemCount() > 1);
        return a;
    }

    /**
     * getItem(i) gives the page's fragment; its view holds both the list and the pull view.
     */
    private static View page(MessageCenterActivity a, int i) {
        return ((FragmentPagerAdapter) ((ViewPager) a.findViewById(R.id.vp_container)).getAdapter()).getItem(i).getView();
    }

    private static RecyclerView list(MessageCenterActivity a, int i) {
        return page(a, i).findViewById(R.id.recycler_view);
    }

    @Test
    public void eachListIsUnderItsTabAndARowOpensItsArticle() throws Exception {
        // The news area's service is replaced by a recorder, so a tapped row's hand-over to the
        // article screen shows up as a call.
        Handover news = Handover.serve(NewsService.class, "/news/service");
        MessageCenterActivity a = open();
        SegmentTabLayout tabs = a.findViewById(R.id.stl_container);
        String[] titles = {"Replies", "Likes", "Notices"};
        String[] firstRows = {"Reply: ", "My comment: Best match of the year.", "Maintenance"};
        int[] firstTexts = {R.id.tv_replycontent, R.id.tv_content, R.id.tv_title};
        for (int i = 0; i < 3; i++) {
            assertEquals(titles[i], ((TextView) tabs.getChildAt(i)).getText().toString());
            RecyclerView rows = list(a, i);
            // The stub store gives two replies, two likes and three notices.
            assertEquals(i == 2 ? 3 : 2, rows.getAdapter().getItemCount());
            assertTrue(text(rows.getChildAt(0), firstTexts[i]).startsWith(firstRows[i]));
        }
        // Row 1 of the replies opens its article: a call is stored as its name, then its
        // arguments, so call[2] is the second argument, the item with article id 1, and call[3]
        // the third, -1.
        click(list(a, 0).getChildAt(1));
        await(() -> !news.calls.isEmpty());
        Object[] call = news.calls.get(0);
        assertEquals("showNewsDetail", call[0]);
        assertEquals(1, ((NewsListDataBean) call[2]).getArticle_id());
        assertEquals(-1, call[3]);
    }

    /** The person scrolls the list to its end and pulls up. */
    private static void loadMore(MessageCenterActivity a, int i) throws Exception {
        RecyclerView rows = list(a, i);
        int shown = rows.getAdapter().getItemCount();
        // Scrolls to the last row, as a person would before pulling up.
        rows.scrollToPosition(shown - 1);
        shadowOf(Looper.getMainLooper()).idle();
        XRefreshView pull = page(a, i).findViewById(R.id.pdv_container);
        // A finger goes down at y 400 and up at y 100 on the pull view, a 300 px pull upward; the
        // wait ends when the row count changes, whatever the new count is.
        pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 400, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 100, 0));
        await(() -> rows.getAdapter().getItemCount() != shown);
    }

    @Test
    public void loadMoreAfterARefreshAsksForTheSecondPage() throws Exception {
        synchronized (server.store()) {
            // 45 notices on top of the three already stored make 48, more than two full pages of
            // 20.
            for (int i = 0; i < 45; i++) {
                Store.Notice n = new Store.Notice();
                n.title = "Notice " + i;
                n.time = 1000 + i;
                server.store().notices.add(n);
            }
        }
        MessageCenterActivity a = open();
        RecyclerView rows = list(a, 2);
        // One load brings 20 rows, and a pull adds 20 more.
        assertEquals(20, rows.getAdapter().getItemCount());
        loadMore(a, 2);
        assertEquals(40, rows.getAdapter().getItemCount());
        XRefreshView pull = page(a, 2).findViewById(R.id.pdv_container);
        // A refresh goes back to the first 20 rows; the next pull must ask for page two again and
        // not carry on from before the refresh, so the count is 40 once more.
        pull.startRefresh();
        await(() -> !pull.isRefreshing());
        assertEquals(20, rows.getAdapter().getItemCount());
        loadMore(a, 2);
        assertEquals(40, rows.getAdapter().getItemCount());
        // Row 20 is the first row the pull added; Notice 27 is what the second page starts with.
        rows.scrollToPosition(20);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Notice 27", text(rows.getLayoutManager().findViewByPosition(20), R.id.tv_title));
    }

    @Test
    public void aListWhoseViewIsMadeAgainLoadsAgain() throws Exception {
        // Detaching and then attaching a fragment with commitNow makes its view anew; pages 1 and
        // 2 are redone this way, and page 0 is left as it is.
        MessageCenterActivity a = open();
        FragmentManager fm = a.getSupportFragmentManager();
        for (int i = 1; i < 3; i++) {
            Fragment f = ((FragmentPagerAdapter) ((ViewPager) a.findViewById(R.id.vp_container)).getAdapter()).getItem(i);
            fm.beginTransaction().detach(f).commitNow();
            fm.beginTransaction().attach(f).commitNow();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));   // the first refresh starts 250 ms late
        // Both remade lists must fill again, not stay on their single empty-view row.
        await(() -> list(a, 1).getAdapter().getItemCount() > 1 && list(a, 2).getAdapter().getItemCount() > 1);
    }
}
