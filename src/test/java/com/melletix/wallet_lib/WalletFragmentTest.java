/*
 * Robolectric tests for the wallet tab, logged in as user 10001. The tab is opened by its router
 * path, the way the main screen gets it, and hosted in an activity. openWallet waits until the
 * coin count and the task rows are filled, row finds a task row by its title, and started(int)
 * collects the screens that the router starts. Tests change server.store(), or its routes, under
 * the store's lock, then check coins, task rows, chest listeners, dialogs and toasts. One test
 * binds the two task adapters directly, outside the tab.
 */
package com.melletix.wallet_lib;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.melletix.conversation_lib.activity.MobileListActivity;
import com.melletix.personal_lib.activity.BindMailActivity;
import com.melletix.personal_lib.activity.SettingActivity;
import com.melletix.wallet_lib.adapter.DailyTaskAdapter;
import com.melletix.wallet_lib.adapter.NewbieTaskAdapter;
import com.melletix.wallet_lib.view.activity.ExchangeRecordsActivity;
import com.melletix.wallet_lib.view.activity.RankingActivity;
import com.melletix.wallet_lib.view.activity.SignInActivity;
import com.melletix.zendaren.AppTest;
import com.zendaren.commonlib.model.bean.TaskBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import zhanglj.zxc.com.wallet_lib.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WalletFragmentTest extends AppTest {

    /**
     * The activity holding the routed fragment; set by openWallet and read by text and row.
     */
    private AppCompatActivity host;

    /** The wallet tab as the main screen gets it: by its route, in a host activity. */
    private void openWallet() throws Exception {
        logIn("01711000001", "secret1");
        host = (AppCompatActivity) routedFragment("/wallet/WalletFragment").getActivity();
        // Both the coin text and at least one task row must exist before any test looks up a row.
        await(() -> text(R.id.text_goldcoin).length() > 0 && ((LinearLayout) host.findViewById(R.id.task_con)).getChildCount() > 0);
    }

    private String text(int id) {
        return ((TextView) host.findViewById(id)).getText().toString();
    }

    /**
     * Returns the child of task_con whose i_name text equals title. The divider row has no i_name
     * and is skipped, and an AssertionError is thrown if no row matches.
     */
    private View row(String title) {
        LinearLayout rows = host.findViewById(R.id.task_con);
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView name = rows.getChildAt(i).findViewById(R.id.i_name);
            if (name != null && title.equals(name.getText().toString())) {
                return rows.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + title);
    }


    @Test
    public void walletShowsCoinsAndTasksAndClaimsAChest() throws Exception {
        synchronized (server.store()) {
            // Three reads recorded today under the key user|read|date give the "Read articles" row
            // its progress and open its chests.
            server.store().counters.put("10001|read|" + LocalDate.now(), 3);
        }
        openWallet();
        assertEquals("320", text(R.id.text_goldcoin));
        assertEquals("15", text(R.id.text_goldcoin2));
        // five daily tasks (types 6, 8, 9, 12, 7) above the divider, seven profile tasks below
        LinearLayout rows = host.findViewById(R.id.task_con);
        // The count is 13: 5 daily rows, 1 divider with no name, and 7 profile rows.
        assertEquals(5 + 1 + 7, rows.getChildCount());
        assertEquals(rows.getChildAt(0), row("Daily sign-in"));
        assertNull(rows.getChildAt(5).findViewById(R.id.i_name));
        assertEquals(rows.getChildAt(6), row("Set a profile picture"));
        // progress is read from the bar by reflection: 3 of the 5 reads gives 60.
        assertEquals(60, (int) ReflectionHelpers.<Integer>getField(row("Read articles").findViewById(R.id.mp_1), "progress"));

        // three articles read: the chests of 1 and 3 open, the one of 5 not yet
        FrameLayout chests = row("Read articles").findViewById(R.id.item_con);
        assertTrue(chests.getChildAt(1).hasOnClickListeners());
        assertTrue(chests.getChildAt(3).hasOnClickListeners());
        assertFalse(chests.getChildAt(5).hasOnClickListeners());
        // Claiming the first chest adds 5 coins, taking the total from 320 to 325. The loading
        // dialog is captured at once so its closing can be awaited. After the reload the claimed
        // chest loses its listener, while chest 3 keeps its own.
        chests.getChildAt(1).performClick();
        final Dialog loading = ShadowDialog.getLatestDialog();
        await(() -> "325".equals(text(R.id.text_goldcoin)) && !loading.isShowing());
        chests = row("Read articles").findViewById(R.id.item_con);
        assertFalse(chests.getChildAt(1).hasOnClickListeners());
        assertTrue(chests.getChildAt(3).hasOnClickListeners());
    }

    @Test
    public void aRefusedClaimClosesTheDialogAndSaysWhy() throws Exception {
        openWallet();
        synchronized (server.store()) {
            // A claim already on record under 10001|71|all makes the server refuse the
            // profile-picture prize. The toast shows the code and the message, and the coins stay
            // at 320.
            server.store().claims.add("10001|71|all");
        }
        row("Set a profile picture").findViewById(R.id.bt_i).performClick();
        final Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        await(() -> !loading.isShowing());
        assertEquals("409:You have already claimed this prize", toast());
        assertEquals("320", text(R.id.text_goldcoin));
    }

    @Test
    public void aClaimWhoseReloadGetsNoTaskListStillClosesTheDialog() throws Exception {
        openWallet();
        // the task list answers with no body (the endpoint is gone for a while)
        Map<String, Object> routes = ReflectionHelpers.getField(server, "routes");
        Object tasks;
        synchronized (server.store()) {
            tasks = routes.remove("POST /api/getTodayUserTask");
        }
        try {
            row("Set a profile picture").findViewById(R.id.bt_i).performClick();
            final Dialog loading = ShadowDialog.getLatestDialog();
            assertTrue(loading.isShowing());
            // The claim itself still succeeds and changes the coins. The loading dialog must close
            // even though the task reload gets no list.
            await(() -> !"320".equals(text(R.id.text_goldcoin)) && !loading.isShowing());
        } finally {
            synchronized (server.store()) {
                routes.put("POST /api/getTodayUserTask", tasks);
            }
        }
    }

    @Test
    public void taskTimelinesDrawTheLinesBelowAReusedRow() {
        AppCompatActivity screen = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Three empty daily tasks and three empty new tasks are enough for both adapters to bind
        // positions 0 to 2.
        TaskBean tasks = new Gson().fromJson("{\"data\":{\"list_daily\":[{},{},{}],\"list_new\":[{},{},{}]}}", TaskBean.class);
        RecyclerView list = new RecyclerView(screen);
        for (RecyclerView.Adapter adapter : new RecyclerView.Adapter[]{new DailyTaskAdapter(tasks, screen), new NewbieTaskAdapter(tasks, screen)}) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
            View below = holder.itemView.findViewById(R.id.tvBootomLine), below2 = holder.itemView.findViewById(R.id.tvBootomLine2);
            // the last row ends the line; the same holder then shows a middle row, then the first
            for (int position : new int[]{1, 0}) {
                // Position 2 is the last row, so its bottom line is INVISIBLE. Rebinding the same
                // holder to 1 or 0 must set both lines back to VISIBLE.
                adapter.bindViewHolder(holder, 2);
                assertEquals(View.INVISIBLE, below.getVisibility());
                adapter.bindViewHolder(holder, position);
                assertEquals(View.VISIBLE, below.getVisibility());
                assertEquals(View.VISIBLE, below2.getVisibility());
            }
        }
    }

    @Test
    public void unfinishedTasksAndButtonsOpenTheirScreens() throws Exception {
        openWallet();
        row("Bind your email").findViewById(R.id.bt_i).performClick();
        // "Bind your email" starts two screens, settings and bind-mail, compared as a set of class
        // names.
        assertEquals(new HashSet<>(Arrays.asList(SettingActivity.class.getName(), BindMailActivity.class.getName())), started(2));
        row("Invite phone contacts").findViewById(R.id.bt_i).performClick();
        assertEquals(Collections.singleton(MobileListActivity.class.getName()), started(1));
        row("Daily sign-in").findViewById(R.id.bt_i).performClick();
        started(SignInActivity.class);
        host.findViewById(R.id.image_rankinglist).performClick();
        started(RankingActivity.class);
        host.findViewById(R.id.image_detail).performClick();
        started(ExchangeRecordsActivity.class);
    }

    /** The screens asked for (ARouter starts them from its own thread). */
    private static Set<String> started(int count) throws Exception {
        final Set<String> names = new HashSet<>();
        await(() -> {
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent != null) names.add(intent.getComponent().getClassName());
            return names.size() == count;
        });
        return names;
    }
}
