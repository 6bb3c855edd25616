/*
 * Drives the video detail screen with Robolectric against the stub server: it is opened from the
 * news tab, by article id or by a list item. The tests check what it shows, the subtitle lines
 * timed on the main looper, the votes and favourite as both the screen and the server's store see
 * them, sharing, the intro toggle, comments and recreation. Each test starts the screen with open,
 * which takes the intent the previous step started and waits until loading ends. state reads the
 * server's record for the test user, 10001.
 */
package com.melletix.news_lib;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.melletix.news_lib.activity.VideoDetailActivity;
import com.melletix.news_lib.widget.ZendarenVideoPlayer;
import com.melletix.personal_lib.Handover;
import com.zendaren.commonlib.model.http.help.RetrofitHelper;
import com.zendaren.commonlib.model.newsbean.NewsListDataBean;
import com.zendaren.commonlib.service.IMService;
import com.zendaren.commonlib.util.LoginUtil.LoadingDialog;
import com.zendaren.commonlib.util.ScreenUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VideoDetailActivityTest extends NewsTest {

    /**
     * The screen that open built last; the recreate step assigns it again, since a recreated
     * controller holds a new instance.
     */
    private VideoDetailActivity video;

    /**
     * Builds the screen from the intent the app itself just started, runs it to resumed with setup
     * and waits for its calls; by then the latest dialog must be the loading dialog, already
     * closed, so each test goes on from a screen that has finished loading or failing.
     */
    private ActivityController<VideoDetailActivity> open(Intent intent) throws Exception {
        ActivityController<VideoDetailActivity> screen = Robolectric.buildActivity(VideoDetailActivity.class, intent).setup();
        video = screen.get();
        awaitCalls();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof LoadingDialog);
        assertFalse(loading.isShowing());
        return screen;
    }

    private String shown(int id) {
        return text(video.getWindow().getDecorView(), id);
    }

    /**
     * True only when all three of the test user's marks on the server's article match: member of
     * admirers, member of dislikers, key of favourites. The parameter named server hides the
     * inherited static field, hence NewsTest.server; the store is read under its lock, as
     * NewsTest.likes does.
     */
    private boolean state(int server, boolean admire, boolean dislike, boolean favourite) {
        synchronized (NewsTest.server.store()) {
            stubserver.Store.Article a = NewsTest.server.store().articles.get(server);
            return a.admirers.contains(10001) == admire && a.dislikers.contains(10001) == dislike
                    && a.favourites.containsKey(10001) == favourite;
        }
    }

    @Test
    public void playsWithSubtitlesAndItsChangesReachTheListRow() throws Exception {
        openTab();
        // Tapping row 3's large-video area starts the detail screen and open takes that intent, so
        // the screen shows row 3's item, which is article 4 on the server, as state(4, ...) below
        // checks.
        row(3).findViewById(R.id.rl_large_video).performClick();
        ActivityController<VideoDetailActivity> screen = open(started());
        ZendarenVideoPlayer player = video.findViewById(R.id.video_player);
        assertEquals("How to cook perfect khichuri", player.getTitleTextView().getText().toString());
        assertEquals("How to cook perfect khichuri", shown(R.id.video_title));
        assertEquals("Kitchen Corner", shown(R.id.video_head_name));
        assertEquals("2.2k views", shown(R.id.video_head_time2));
        assertEquals("77", shown(R.id.ding_size));
        assertEquals("3", shown(R.id.xia_size));

        // Waits until the player's data holds four entries before moving the clock, so that the
        // timing checks below run on loaded subtitles.
        await(() -> player.getData().size() == 4);
        // At 5 s of looper time a two-line cue fills both lines; at 9 s (5 + 4) a one-line cue
        // replaces it and the second line is hidden, not left with the old text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("The last over begins.", shown(R.id.texta));
        assertEquals("Six runs are needed to win.", shown(R.id.texta2));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals("What a finish!", shown(R.id.texta));
        assertEquals(View.GONE, video.findViewById(R.id.texta2).getVisibility());

        // Like, dislike and favourite in turn: both counts rise by one (77 to 78, 3 to 4), so here
        // a like does not take back a dislike, and the server ends with all three marks set.
        video.findViewById(R.id.ding_l).performClick();
        video.findViewById(R.id.xia_l).performClick();
        video.findViewById(R.id.shou_l).performClick();
        assertEquals("78", shown(R.id.ding_size));
        assertEquals("4", shown(R.id.xia_size));
        await(() -> state(4, true, true, true));
        // A second like tap undoes the like: the count goes back to 77 and only the admire mark
        // clears on the server, while dislike and favourite stay.
        video.findViewById(R.id.ding_l).performClick();
        assertEquals("77", shown(R.id.ding_size));
        await(() -> state(4, false, true, true));

        // back on the list: the row it was opened from shows it collected, the first row does not
        screen.pause().stop().destroy();
        // Row 3's share sheet offers the filled favourite icon because the favourite set on the
        // detail screen is carried back to that row; row 0, never touched, keeps the plain one.
        assertEquals(R.drawable.video_collect_s, collectIcon(3));
        assertEquals(R.drawable.video_collect, collectIcon(0));
    }

    /**
     * Opens a row's share sheet, reads the left icon of its Favourite item, then dismisses the
     * sheet so the list is left without an open dialog for the next check.
     */
    private int collectIcon(int position) {
        row(position).findViewById(R.id.img_share).performClick();
        int icon = sheetIcon("Favourite");
        ShadowDialog.getLatestDialog().dismiss();
        return icon;
    }

    @Test
    public void shareForwardIntroAndComments() throws Exception {
        // Records the calls made to the IM service at /im/service, so the forward to a friend can
        // be checked as a call with its text.
        Handover im = Handover.serve(IMService.class, "/im/service");
        logIn("01711000001", "secret1");
        // Starts the screen as another screen would, by article id "1" from a plain host activity;
        // open then takes the started intent.
        VideoDetailActivity.launchActivity(Robolectric.buildActivity(Activity.class).setup().get(), "1", 0);
        ActivityController<VideoDetailActivity> screen = open(started());
        String title = "Tigers win the series decider";
        video.findViewById(R.id.share_l).performClick();
        choose("Send to a Zendaren friend");
        // The friend forward and the link share below send the same text, the title then a newline
        // and the article page link on the stub server; article_more instead shares the video
        // file's link after a blank line.
        assertEquals(Collections.singletonList(title + "\nLink: " + server.baseUrl() + "/pages/article/1"), im.firstArgs("forwardMsgPerson"));
        video.findViewById(R.id.sharec).performClick();
        choose("Share the link");
        Intent sent = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(title + "\nLink: " + server.baseUrl() + "/pages/article/1", sent.getStringExtra(Intent.EXTRA_TEXT));
        video.findViewById(R.id.article_more).performClick();
        sent = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(title + "\n\nLink: " + server.baseUrl() + "/media/video/1.mp4", sent.getStringExtra(Intent.EXTRA_TEXT));

        View intro = video.findViewById(R.id.jianjie_con);
        video.findViewById(R.id.jianjie_click).performClick();
        // Each tap on jianjie_click toggles the intro between its full height (WRAP_CONTENT) and
        // 33 dp.
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, intro.getLayoutParams().height);
        video.findViewById(R.id.jianjie_click).performClick();
        assertEquals(ScreenUtil.dip2px(video, 33), intro.getLayoutParams().height);

        // comments as on the article screen; the comment box forgets the last reply's name
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View comments = video.findViewById(R.id.article_recyclerview);
        // Waits for the existing comment to appear; tapping it opens the box as a reply to its
        // author.
        await(() -> withText(comments, "What a finish!") != null);
        withText(comments, "What a finish!").performClick();
        assertEquals("Reply to Karim Hasan", hint());
        // After cancelling, opening the box from comment_input must show the plain hint again, not
        // the earlier reply's name.
        ShadowDialog.getLatestDialog().findViewById(R.id.comment_cancel).performClick();
        video.findViewById(R.id.comment_input).performClick();
        assertEquals("Write a comment…", hint());
        send("Watched it twice");
        await(() -> withText(comments, "Watched it twice") != null);
        // The new comment is added without dropping the one already listed.
        assertNotNull(withText(comments, "What a finish!"));

        // made anew (turned, or brought back after the process ended): the same video again
        screen.recreate();
        // recreate puts a new activity in the controller, so the field is read again and its load
        // awaited before checking that it shows the same video.
        video = screen.get();
        awaitCalls();
        assertEquals(title, shown(R.id.video_title));
    }

    @Test
    public void openedWithTheItemItselfShowsIt() throws Exception {
        logIn("01711000001", "secret1");
        // Fetches article 1 through the app's own API synchronously, so the screen can be launched
        // with a full item instead of an id; both launch forms, with and without the "collect"
        // argument, must show it.
        NewsListDataBean item = RetrofitHelper.getApi().getVideoInfo("1").execute().body().getResults();
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        VideoDetailActivity.launchActivity(list, item, 0);
        open(started());
        assertEquals("Tigers win the series decider", shown(R.id.video_title));
        VideoDetailActivity.launchActivity(list, item, 0, "collect");
        open(started());
        assertEquals("Tigers win the series decider", shown(R.id.video_title));
    }

    @Test
    public void aVideoThatFailsToLoadLetsTheScreenGoAndTurn() throws Exception {
        logIn("01711000001", "secret1");
        // Article 999 fails to load; open still requires the loading dialog to be closed, and a
        // turn to landscape must not finish the screen.
        VideoDetailActivity.launchActivity(Robolectric.buildActivity(Activity.class).setup().get(), "999", 0);
        ActivityController<VideoDetailActivity> screen = open(started());
        Configuration turned = new Configuration(video.getResources().getConfiguration());
        turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
        screen.configurationChange(turned);
        assertFalse(video.isFinishing());
    }

    @Test
    public void readsAFileWholeAcrossItsChunks() throws Exception {
        // 1023 ASCII bytes, then é, two bytes in UTF-8 at offsets 1023 and 1024, then " the end":
        // 1033 bytes in all, with é straddling the 1024-byte mark, so a reader working piece by
        // piece must still return the character whole.
        byte[] bytes = (String.join("", Collections.nCopies(1023, "x")) + "\u00e9 the end").getBytes(StandardCharsets.UTF_8);
        File file = File.createTempFile("subtitles", ".srt");
        Files.write(file.toPath(), bytes);
        assertEquals(new String(bytes), ZendarenVideoPlayer.readExternal(null, file.getPath()));
        assertEquals(new String(bytes), VideoDetailActivity.readExternal(file.getPath()));
    }
}
