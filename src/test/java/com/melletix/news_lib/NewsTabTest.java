package com.melletix.news_lib;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.melletix.news_lib.Adapter.NewsListAdapter;
import com.melletix.news_lib.activity.ArticleActivity;
import com.melletix.news_lib.activity.VideoDetailActivity;
import com.melletix.personal_lib.Handover;
import com.zendaren.commonlib.model.newsbean.NewsListDataBean;
import com.zendaren.commonlib.service.IMService;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;
import java.util.List;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NewsTabTest extends NewsTest {

    @Test
    public void listLoadsPageByPageAndOpensItemsByType() throws Exception {
        NewsListAdapter adapter = openTab();
        View video = row(0);
        assertEquals("Tigers win the series decider", text(video, R.id.tv_video_title));
        assertEquals("Sports Desk", text(video, R.id.news_video_name));
        // Views appear in compact form, and durations read mm:ss under an hour and h:mm:ss above,
        // as row 5 shows.
        assertEquals("1.5k views", text(video, R.id.news_video_comments));
        assertEquals("01:35", text(video, R.id.video_play_time));
        assertEquals("1:02:05", text(row(5), R.id.video_play_time));
        assertEquals("2 comments", text(row(1), R.id.news_left_comment));

        // pull up: page 2 is appended; an empty page 3 changes nothing
        row(9);
        pullUp(host.findViewById(R.id.refreshview));
        // Page 2 adds two rows to the first ten, giving 12.
        await(() -> adapter.getAdapterItemCount() == 12);
        pullUp(host.findViewById(R.id.refreshview));
        awaitCalls();
        // Checked after awaitCalls, so an empty page 3 had its chance to change the count.
        assertEquals(12, adapter.getAdapterItemCount());
        assertEquals("Exam results published", text(row(11), R.id.tv_hyperlink_title));
        assertEquals("Education Desk", text(row(11), R.id.news_hyperlink_name));
        row(11).findViewById(R.id.rl_alllarge_hyperlink).performClick();
        // A hyperlink row starts no screen when tapped.
        assertNull(started());

        // pull down: page 1 again, with the newest item first
        synchronized (server.store()) {
            Store.Article a = new Store.Article();
            // Time in seconds is set to now so the new article sorts first on page 1.
            a.id = 50; a.type = "article"; a.title = "Breaking"; a.author = "Desk"; a.time = System.currentTimeMillis() / 1000;
            server.store().articles.put(a.id, a);
        }
        row(0);
        ((com.zendaren.commonlib.xrefreshview.XRefreshView) host.findViewById(R.id.refreshview)).startRefresh();
        await(() -> adapter.getAdapterItemCount() == 10 && "Breaking".equals(text(row(0), R.id.tv_left_image_title)));
        // pull up again: page 2 follows the refreshed page 1
        row(9);
        pullUp(host.findViewById(R.id.refreshview));
        // Article 50 pushes one older item off page 1, so page 2 now has three rows: 10 + 3 = 13.
        await(() -> adapter.getAdapterItemCount() == 13);

        // After the refresh the video with id 1 sits at row 1, so the intent carries id "1" and
        // position 1.
        row(1).findViewById(R.id.rl_large_video).performClick();
        Intent intent = started(VideoDetailActivity.class);
        assertEquals("1", intent.getStringExtra("id"));
        assertEquals(1, intent.getIntExtra("position", -1));
        row(2).findViewById(R.id.rl_one_image).performClick();
        intent = started(ArticleActivity.class);
        assertEquals(2, ((NewsListDataBean) intent.getSerializableExtra("newsData")).getArticle_id());
        row(3).findViewById(R.id.rl_large_picture).performClick();
        started(ArticleActivity.class);
    }

    @Test
    public void aRowRefilledWithAnItemWithoutAvatarShowsNoOldAvatar() throws Exception {
        NewsListAdapter adapter = openTab();
        ImageView avatar = row(1).findViewById(R.id.news_left_header);
        await(() -> showsPicture(avatar));
        // Reads the adapter's private list by reflection and blanks item 1's avatar, then rebinds
        // the row.
        NewsListDataBean item = (NewsListDataBean) ReflectionHelpers.<List<?>>getField(adapter, "list").get(1);
        item.setAuthor_avatar("");
        adapter.notifyDataSetChanged();
        ImageView shown = row(1).findViewById(R.id.news_left_header);
        awaitCalls();
        // The rebound row must not keep the picture from its earlier binding.
        assertFalse(showsPicture(shown));
    }

    @Test
    public void tabsAppliedAgainShowTheNewPage() throws Exception {
        openTab();
        // Applying the tabs again must leave the first page's fragment attached, and its list must
        // load ten rows.
        host.findViewById(R.id.tab_retry_ll).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment page = ((FragmentPagerAdapter) ((ViewPager) host.findViewById(R.id.news_pager)).getAdapter()).getItem(0);
        assertTrue(page.isAdded());
        RecyclerView pageList = page.getView().findViewById(R.id.recycler_view);
        await(() -> ((NewsListAdapter) pageList.getAdapter()).getAdapterItemCount() == 10);
    }

    @Test
    public void rowSheetForwardsSharesAndCollects() throws Exception {
        // Serves a recording IMService at "/im/service" so the forwarded text can be read back.
        Handover im = Handover.serve(IMService.class, "/im/service");
        openTab();
        // The sheet's share text is the title, a line break, then "Link: " and the server's page
        // URL for article 1.
        String link = "Tigers win the series decider\nLink: " + server.baseUrl() + "/pages/article/1";
        View share = row(0).findViewById(R.id.img_share);
        share.performClick();
        choose("Share");
        choose("Send to a Zendaren friend");
        assertEquals(Collections.singletonList(link), im.firstArgs("forwardMsgPerson"));
        share.performClick();
        choose("Share");
        choose("Share the link");
        Intent sent = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(link, sent.getStringExtra(Intent.EXTRA_TEXT));

        share.performClick();
        // The Favourite entry shows video_collect while the item is not a favourite and
        // video_collect_s once it is; choosing it again removes the favourite.
        assertEquals(R.drawable.video_collect, sheetIcon("Favourite"));
        choose("Favourite");
        awaitCalls();
        assertTrue(server.store().articles.get(1).favourites.containsKey(10001));
        share.performClick();
        assertEquals(R.drawable.video_collect_s, sheetIcon("Favourite"));
        choose("Favourite");
        awaitCalls();
        assertFalse(server.store().articles.get(1).favourites.containsKey(10001));
    }
}
