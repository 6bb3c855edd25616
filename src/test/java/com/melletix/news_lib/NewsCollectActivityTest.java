/*
 * Tests the favourites screen, reached through its ARouter path, and the NewsService route that
 * opens items from elsewhere. Favourites are seeded directly into the stub store under its lock:
 * each article's favourites map pairs the user id 10001 with a time. The tests check that the list
 * opens each item on the screen for its type, that paging goes on correctly after a refresh, and
 * that unknown types or a null item start nothing.
 */
package com.melletix.news_lib;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.melletix.news_lib.Adapter.NewsCollectListAdapter;
import com.melletix.news_lib.activity.ArticleActivity;
import com.melletix.news_lib.activity.NewsCollectActivity;
import com.melletix.news_lib.activity.VideoDetailActivity;
import com.zendaren.commonlib.model.newsbean.NewsListDataBean;
import com.zendaren.commonlib.service.NewsService;
import com.zendaren.commonlib.service.RouteServiceManager;
import com.zendaren.commonlib.xrefreshview.XRefreshView;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class NewsCollectActivityTest extends NewsTest {

    @Test
    public void favouritesListOpensEachItemByItsType() throws Exception {
        logIn("01711000001", "secret1");
        synchronized (server.store()) {
            // Favouriting articles 1 and 2 for user 10001 should give a list of exactly two.
            server.store().articles.get(1).favourites.put(10001, 100L);
            server.store().articles.get(2).favourites.put(10001, 200L);
        }
        Activity me = Robolectric.buildActivity(Activity.class).setup().get();
        ARouter.getInstance().build("/news/NewsCollectActivity").navigation(me);
        NewsCollectActivity screen = Robolectric.buildActivity(NewsCollectActivity.class, started()).setup().get();
        View page = screen.getWindow().getDecorView();
        assertEquals("My favourites", text(page, R.id.tv_topbar_title));
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        await(() -> ((NewsCollectListAdapter) list.getAdapter()).getAdapterItemCount() == 2);

        View article = withText(list, "New metro line opens to passengers");
        ((View) article.getParent()).performClick();
        // An article opened from favourites is tagged with newSource "collect".
        assertEquals("collect", started(ArticleActivity.class).getStringExtra("newSource"));
        ((View) withText(list, "Tigers win the series decider").getParent()).performClick();
        // A video opens the video detail screen, with the article id passed as the string "1".
        assertEquals("1", started(VideoDetailActivity.class).getStringExtra("id"));
        screen.findViewById(R.id.iv_topbar_back).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void pullingUpAfterARefreshGoesOnFromPageTwo() throws Exception {
        logIn("01711000001", "secret1");
        synchronized (server.store()) {
            for (int i = 0; i < 30; i++) {
                Store.Article a = new Store.Article();
                // Thirty video favourites with falling times give a 20-row first page and a 10-row
                // second page.
                a.id = 100 + i; a.type = "video"; a.title = "Clip " + i; a.author = "Desk"; a.time = 1000;
                a.favourites.put(10001, 1000L - i);
                server.store().articles.put(a.id, a);
            }
        }
        ARouter.getInstance().build("/news/NewsCollectActivity").navigation(Robolectric.buildActivity(Activity.class).setup().get());
        NewsCollectActivity screen = Robolectric.buildActivity(NewsCollectActivity.class, started()).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        NewsCollectListAdapter adapter = (NewsCollectListAdapter) list.getAdapter();
        await(() -> adapter.getAdapterItemCount() == 20);
        // Binds the last row of the first page before pulling up, so the load-more can start.
        row(list, 19);
        pullUp(screen.findViewById(R.id.refreshview));
        await(() -> adapter.getAdapterItemCount() == 30);
        ((XRefreshView) screen.findViewById(R.id.refreshview)).startRefresh();
        await(() -> adapter.getAdapterItemCount() == 20);
        row(list, 19);
        pullUp(screen.findViewById(R.id.refreshview));
        await(() -> adapter.getAdapterItemCount() == 30);
    }

    @Test
    public void newsServiceOpensItemsFromElsewhereByType() throws Exception {
        Activity other = Robolectric.buildActivity(Activity.class).setup().get();
        NewsService news = RouteServiceManager.provide(NewsService.class);
        NewsListDataBean item = new NewsListDataBean();
        item.setArticle_id(9);
        item.setArticle_type("video");
        // A video item goes to the video detail screen with its id as a string and the given
        // position.
        news.showNewsDetail(other, item, 4);
        Intent intent = started(VideoDetailActivity.class);
        assertEquals("9", intent.getStringExtra("id"));
        assertEquals(4, intent.getIntExtra("position", -1));
        // Both article and picture items open the article screen, which receives the whole bean as
        // newsData.
        for (String type : new String[]{"article", "picture"}) {
            item.setArticle_type(type);
            news.showNewsDetail(other, item, 4);
            intent = started(ArticleActivity.class);
            assertEquals(9, ((NewsListDataBean) intent.getSerializableExtra("newsData")).getArticle_id());
        }
        item.setArticle_type("hyperlink");
        news.showNewsDetail(other, item, 4);
        // Neither a hyperlink item nor a null item starts any screen, so started() returns null.
        news.showNewsDetail(other, null, 4);
        assertNull(started());
    }
}
