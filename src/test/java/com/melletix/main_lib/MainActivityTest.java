/*
 * Starts the main screen from a saved login through the splash screen and checks its tab host. The
 * tab host holds five tab fragments with exactly one visible, switches by radio button or through
 * the main service, and survives recreation; its newbie guide and yellow points are checked too.
 * Other tests cover the chat badge, the shop tab's web view and Back, a revoked login returning to
 * the login screen, group creation from the chat tab's menu through the member picker, and the
 * contacts prompt that leads to a phone-book upload. The fields hold the last start's controller
 * and activity, so a second start in a test replaces them.
 */
package com.melletix.main_lib;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.melletix.conversation_lib.ConversationFragment;
import com.melletix.conversation_lib.MemberListActivityTest;
import com.melletix.conversation_lib.activity.MemberListActivity;
import com.melletix.news_lib.ConsultationListFragment;
import com.melletix.personal_lib.MyFragment;
import com.melletix.shoping_lib.ShopppingCartFragment;
import com.melletix.wallet_lib.WalletFragment;
import com.melletix.zendaren.AppTest;
import com.melletix.zendaren.ui.activity.SplashActivity;
import com.zendaren.jibonweblibrary.ZendarenWebView;
import com.netease.nim.demo.session.activity.SendAckMsgActivity;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nimlib.sdk.ImWorld;
import com.zendaren.commonlib.model.bean.UserInfoBean;
import com.zendaren.commonlib.model.http.help.RetrofitHelper;
import com.zendaren.commonlib.service.MainService;
import com.zendaren.commonlib.service.RouteServiceManager;
import com.zendaren.commonlib.util.AppUtils;
import com.zendaren.commonlib.util.ShPrUtil;
import com.zendaren.login_lib.activity.LoginTopActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.melletix.conversation_lib.Screens.row;
import static com.netease.nim.demo.session.ChatTest.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTest {

    private MainActivity main;
    /**
     * The controller is kept so a test can recreate the same activity, after which main has to be
     * reassigned.
     */
    private ActivityController<MainActivity> screen;

    /** The app's start with a saved login: the splash opens the main screen. */
    private MainActivity start() throws Exception {
        // With a saved login the splash screen starts the main screen; the test waits for that
        // start and builds the main screen from the started intent.
        Robolectric.buildActivity(SplashActivity.class).setup();
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        screen = Robolectric.buildActivity(MainActivity.class, started(MainActivity.class)).setup();
        main = screen.get();
        // Idling runs the work the main screen posted during setup before any tab is inspected.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private List<Fragment> tabs() {
        List<Fragment> tabs = new ArrayList<>();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Fragments placed elsewhere in the activity carry other container ids and are
            // skipped.
            if (f.getId() == R.id.fragment_frame_layout) tabs.add(f);
        }
        return tabs;
    }

    private Fragment shown() {
        // Pending fragment transactions from a tab switch are applied first.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment visible = null;
        for (Fragment f : tabs()) {
            if (!f.isHidden()) {
                // Fails as soon as a second unhidden tab is found.
                assertNull("one tab at a time", visible);
                visible = f;
            }
        }
        return visible;
    }

    private boolean visible(int id) {
        return main.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void savedLoginOpensTheFiveTabsOneAtATime() throws Exception {
        logIn("01711000001", "secret1");
        start();
        assertEquals(5, tabs().size());
        assertTrue(shown() instanceof ConversationFragment);
        // The private URL is saved some time after start, so the test waits for it.
        await(() -> ShPrUtil.getPrivateUrl() != null);

        main.rb_Consultation.setChecked(true);
        assertTrue(shown() instanceof ConsultationListFragment);
        main.rb_ShopCart.setChecked(true);
        assertTrue(shown() instanceof ShopppingCartFragment);
        main.rb_My.setChecked(true);
        assertTrue(shown() instanceof MyFragment);
        // the wallet's task rows switch tabs through the main service
        RouteServiceManager.provide(MainService.class).switchTab(main, 3);
        assertTrue(shown() instanceof WalletFragment);
        assertTrue((boolean) ShPrUtil.get(main, "kGuideWallet", false));
    }

    @Test
    public void aRecreatedMainScreenStillShowsOneOfItsFiveTabs() throws Exception {
        logIn("01711000001", "secret1");
        start();
        main.rb_Wallet.setChecked(true);
        // after a rotation the fragment manager brings the tabs back
        main = screen.recreate().get();
        assertEquals(5, tabs().size());
        assertTrue(shown() instanceof WalletFragment);
        main.rb_My.setChecked(true);
        assertTrue(shown() instanceof MyFragment);
    }

    @Test
    public void anEmptyTestListLeavesTheMainScreenRunning() throws Exception {
        logIn("01711000001", "secret1");
        synchronized (server.store()) {
            // An empty array under the Android key makes the server's test list empty.
            server.store().classItems.add("Android", new JsonArray());
        }
        // on a device an exception that reaches the main thread's handler ends the app
        List<Throwable> crashes = new ArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.currentThread().getUncaughtExceptionHandler();
        // Uncaught exceptions on this thread are collected instead of ending the run, and the
        // previous handler is put back in finally so later tests keep it.
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            start();
            awaitCalls();
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(before);
        }
        // An empty list means no exception reached the handler during start.
        assertEquals("[]", crashes.toString());
    }

    @Test
    public void newUserGuideLeadsToTheShopThenShowsTheYellowPoints() throws Exception {
        logIn("01711000001", "secret1");
        ShPrUtil.put(RuntimeEnvironment.getApplication(), "kIsNewUser", true);
        // With a new user at guide step 1, start shows the shop step of the guide.
        ShPrUtil.put(RuntimeEnvironment.getApplication(), "kGuideStep", 1);
        start();
        ViewGroup content = main.findViewById(android.R.id.content);
        // The guide overlay is found by the tag it is added with.
        ViewGroup guide = content.findViewWithTag("NewbieGuideguide_shop");
        assertNotNull(guide);
        assertFalse(visible(R.id.consultat_yellow_point));

        // Tapping the overlay's last child removes it, switches to the shop tab and advances the
        // step to 2.
        guide.getChildAt(guide.getChildCount() - 1).performClick();
        assertNull(content.findViewWithTag("NewbieGuideguide_shop"));
        assertTrue(shown() instanceof ShopppingCartFragment);
        assertEquals(2, (int) ShPrUtil.get(main, "kGuideStep", 0));
        assertTrue(visible(R.id.consultat_yellow_point) && visible(R.id.wallet_yellow_point));

        // a visited tab loses its point, also on the next start
        main.rb_Consultation.setChecked(true);
        // Visiting the consultation tab hides its point and the state is kept, so a second start
        // still hides it while the wallet point stays.
        assertFalse(visible(R.id.consultat_yellow_point));
        start();
        assertFalse(visible(R.id.consultat_yellow_point));
        assertTrue(visible(R.id.wallet_yellow_point));
    }

    @Test
    public void unreadChatsShowOnTheChatTabBadge() throws Exception {
        UserInfoBean me = logIn("01711000001", "secret1");
        start();
        // Messages are addressed to the logged-in user's IM account in lower case.
        ImWorld.sendText("zd10002", me.getYunxin_accid().toLowerCase(), "hello");
        ImWorld.sendText("zd10003", me.getYunxin_accid().toLowerCase(), "hi");
        // The badge may not exist right after start, so the test waits until it exists and is
        // visible.
        await(() -> main.chatBadgeView != null && main.chatBadgeView.getVisibility() == View.VISIBLE);
        assertEquals("2", main.chatBadgeView.getText().toString());

        main.rb_My.setChecked(true);
        // This update event, sent while another tab is shown, leaves the badge hidden.
        main.onEvent(new com.zendaren.commonlib.model.event.UpdateMessageEvent(1, 0, 0));
        assertEquals(View.GONE, main.chatBadgeView.getVisibility());
    }

    @Test
    public void shopTabLoadsTheMallAndBackWalksItsPages() throws Exception {
        UserInfoBean me = logIn("01711000001", "secret1");
        // the welcome screen saved the public urls
        ShPrUtil.savePublicUrl(RetrofitHelper.getInstance().getH5UrlPub().blockingFirst().getResults());
        start();
        main.rb_ShopCart.setChecked(true);
        ShopppingCartFragment shop = (ShopppingCartFragment) shown();
        ZendarenWebView web = shop.getView().findViewById(R.id.shop_webview);
        android.webkit.WebView page = (android.webkit.WebView) web.getChildAt(0);
        // The loaded URL carries the user's auth code, and the script run in the page carries
        // updateUserInfo with the user's name.
        assertEquals(server.baseUrl() + "/h5/mall_url?auth_code=" + me.getAuthcode(), shadowOf(page).getLastLoadedUrl());
        assertTrue(shadowOf(page).getLastEvaluatedJavascript().contains("updateUserInfo"));
        assertTrue(shadowOf(page).getLastEvaluatedJavascript().contains(me.getUser_name()));

        // the page opens another page, Back returns to the first
        shadowOf(page).pushEntryToHistory(shadowOf(page).getLastLoadedUrl());
        // Two history entries give the web view one step back.
        shadowOf(page).pushEntryToHistory(server.baseUrl() + "/h5/mall_url/item/1");
        // Back goes back inside the page while it can, so the activity stays open and the history
        // is used up.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        assertFalse(web.canGoBack());
    }

    @Test
    public void aRevokedLoginReturnsToTheWelcomeScreenWithTheNotice() throws Exception {
        logIn("01711000001", "secret1");
        synchronized (server.store()) {
            // With no tokens on the server, the saved login is refused on its first request.
            server.store().tokens.clear();
            // no update dialog racing the logout
            server.store().latestVersion = AppUtils.getVersionName();
        }
        start();
        await(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return next != null && LoginTopActivity.class.getName().equals(next.getComponent().getClassName());
        });
        // The kick notice is a custom toast whose text view has the id toast_text.
        assertTrue(ShadowToast.showedCustomToast("Your account has been logged in on another device.", R.id.toast_text));
        assertNull(ImWorld.loggedIn());
        assertNull(ShPrUtil.readUserInfo());
        assertTrue(main.isFinishing());

        // The login screen built from that intent must show the kick notice in a dialog; the loop
        // checks every shown dialog because others may have been shown too.
        Robolectric.buildActivity(LoginTopActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        boolean notice = false;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            notice |= dialog.isShowing() && withText(dialog.getWindow().getDecorView(),
                    "Your account has been kicked out. Please make sure your account information is safe.") != null;
        }
        assertTrue(notice);
    }

    @Test
    public void aGroupCreatedFromTheChatTabOpensItsChatWhichReachesTheMembers() throws Exception {
        logIn("01711000001", "secret1");
        start();
        main.findViewById(R.id.chart_more_img).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.found_group_ll).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        // The group picker is started for a result with request code 2.
        assertEquals(2, asked.requestCode);
        // backing out creates nothing
        shadowOf(main).receiveResult(asked.intent, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ImWorld.teamMembers("1").isEmpty());

        MemberListActivity pick = MemberListActivityTest.pickFrom(asked.intent);
        RecyclerView friends = pick.findViewById(R.id.rv);
        row(friends, 0).performClick();
        row(friends, 1).performClick();
        pick.done(null);
        // Earlier starts are cleared so the next one taken is the chat opened for the new group.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        shadowOf(main).receiveResult(asked.intent, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The creator comes first, then the two picked friends.
        assertEquals(Arrays.asList("zd10001", "zd10002", "zd10003"), ImWorld.teamMembers(open.getStringExtra("account")));
        P2PMessageActivity chat = Robolectric.buildActivity(P2PMessageActivity.class, open).setup().get();
        ((EditText) chat.findViewById(R.id.nim_input_text)).setText("Hello both");
        chat.findViewById(R.id.nim_send).performClick();
        // and a read receipt message
        action(chat, "Read receipt");
        // The read-receipt action asks for the receipt text on a screen started for a result, and
        // that result is passed back to the chat.
        ShadowActivity.IntentForResult compose = shadowOf(chat).getNextStartedActivityForResult();
        SendAckMsgActivity ack = Robolectric.buildActivity(SendAckMsgActivity.class, compose.intent).setup().get();
        ((EditText) ack.findViewById(R.id.ack_msg_content)).setText("Please confirm");
        ack.findViewById(R.id.ack_msg_send).performClick();
        shadowOf(chat).receiveResult(compose.intent, shadowOf(ack).getResultCode(), shadowOf(ack).getResultIntent());

        // another member finds the group unread in the chat list and opens it
        logIn("01711000003", "secret3");
        start();
        RecyclerView chats = main.findViewById(R.id.chat_list_rv);
        await(() -> row(chats, 0) != null);
        // The group's name matches the shortened names the picker returned, and it shows two
        // unread messages: the text and the receipt.
        assertEquals("Karim Hasan,Nus 2", text(row(chats, 0), R.id.chat_item_name) + " " + text(row(chats, 0), R.id.chat_item_unread));
        row(chats, 0).performClick();
        chat = Robolectric.buildActivity(P2PMessageActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("zd10001: Hello both", ((ListView) chat.findViewById(R.id.nim_message_list)).getAdapter().getItem(0));
        assertEquals("zd10001: Please confirm", ((ListView) chat.findViewById(R.id.nim_message_list)).getAdapter().getItem(1));
        // The second stored message for user 10003 is the one marked as a read receipt.
        assertTrue(((ImWorld.Message) ImWorld.messages("zd10003").get(1)).isMsgAck());
    }

    @Test
    public void grantedContactsReachTheChatTabWhichSyncsThePhoneBook() throws Exception {
        logIn("01711000001", "secret1");
        start();
        main.findViewById(R.id.contracts_permit).performClick();
        // The prompt asks for the contacts permission with request code 201.
        assertEquals(201, shadowOf(main).getLastRequestedPermission().requestCode);
        // A refusal leaves the prompt shown.
        main.onRequestPermissionsResult(201, new String[]{Manifest.permission.READ_CONTACTS}, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(visible(R.id.contracts_permit));

        RoboCursor phoneBook = new RoboCursor();
        phoneBook.setColumnNames(Arrays.asList(Phone.DISPLAY_NAME, Phone.NUMBER));
        phoneBook.setResults(new Object[][]{{"Mina", "01900000005"}});
        // The phone-book cursor is registered before the grant, so the sync triggered by the
        // granted result reads this row.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).setCursor(Phone.CONTENT_URI, phoneBook);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        main.onRequestPermissionsResult(201, new String[]{Manifest.permission.READ_CONTACTS}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertFalse(visible(R.id.contracts_permit));
        // The upload is asynchronous; after the calls finish, the server holds the single contact
        // as a name and number pair.
        awaitCalls();
        synchronized (server.store()) {
            assertEquals("[[Mina, 01900000005]]", Arrays.deepToString(server.store().user(10001).contacts.toArray()));
        }
    }
}
