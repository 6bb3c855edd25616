/*
 * Robolectric tests for the exchange-records screen, logged in as user 10001. The screen shows
 * coin records in recyclerview and small-change records in recyclerview2. open waits until each
 * list holds and shows its records, 3 coin records and 1 small-change record. The first test
 * exchanges all the coins, sees the server refuse a second exchange, then shares. The second test
 * binds one holder of the small-change adapter to rows of both kinds.
 */
package com.melletix.wallet_lib.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.melletix.wallet_lib.adapter.SmallChangeRecordFragmentListAdapter;
import com.melletix.zendaren.AppTest;
import com.zendaren.commonlib.model.bean.SmallSumBalance;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import zhanglj.zxc.com.wallet_lib.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ExchangeRecordsActivityTest extends AppTest {

    private ExchangeRecordsActivity records;

    private void open() throws Exception {
        logIn("01711000001", "secret1");
        records = Robolectric.buildActivity(ExchangeRecordsActivity.class).setup().get();
        await(() -> shown(R.id.recyclerview, 3) && shown(R.id.recyclerview2, 1));
    }

    /** The list holds this many records and shows them. */
    private boolean shown(int id, int count) {
        RecyclerView list = list(id);
        // Needs an adapter with exactly count items and at least one laid-out child, so a list
        // that is still filling is not read too early.
        return list.getAdapter() != null && list.getAdapter().getItemCount() == count && list.getChildCount() > 0;
    }

    private RecyclerView list(int id) {
        return records.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) records.findViewById(id)).getText().toString();
    }

    private static String row(RecyclerView list, int position, int id) {
        return ((TextView) list.getChildAt(position).findViewById(id)).getText().toString();
    }

    @Test
    public void coinRecordsExchangeAllCoinsAndShare() throws Exception {
        open();
        assertEquals("320", text(R.id.text_goldcoin));
        // Row 0 is the 150-coin exchange: -150 in coins and +15 in small change, at ten coins per
        // unit.
        assertEquals("Exchanged for small change", row(list(R.id.recyclerview), 0, R.id.text_title));
        assertEquals("-150", row(list(R.id.recyclerview), 0, R.id.text_task_rule));
        assertEquals("+10", row(list(R.id.recyclerview), 1, R.id.text_task_rule));
        // the small-change page: balance and signed amounts
        assertEquals("৳ 15", text(R.id.text_gold_balance_number2));
        assertEquals("Exchanged from 150 coins", row(list(R.id.recyclerview2), 0, R.id.text_title2));
        assertEquals("+15", row(list(R.id.recyclerview2), 0, R.id.text_task_rule2));

        records.findViewById(R.id.text_change_maney).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The confirm dialog states the whole balance: 320 coins convert to 32.
        assertEquals("320金币可兑换32，确定将全部金币兑换为零钱吗？", ((TextView) dialog.findViewById(R.id.tv_exchange_number)).getText().toString());
        dialog.findViewById(R.id.bt_yes_buy).performClick();
        // After the exchange the coins read 0, each list gains one record, and the small change
        // grows by 32 from 15 to 47 on both the header and the small-change page.
        await(() -> "0".equals(text(R.id.text_goldcoin)) && shown(R.id.recyclerview, 4) && shown(R.id.recyclerview2, 2));
        assertEquals("47", text(R.id.text_goldcoin2));
        assertEquals("-320", row(list(R.id.recyclerview), 0, R.id.text_task_rule));
        // the small-change page shows the exchange too, without reopening the screen
        assertEquals("৳ 47", text(R.id.text_gold_balance_number2));
        assertEquals("Exchanged from 320 coins", row(list(R.id.recyclerview2), 0, R.id.text_title2));
        assertEquals("+32", row(list(R.id.recyclerview2), 0, R.id.text_task_rule2));

        // nothing left: the server refuses and says why
        records.findViewById(R.id.text_change_maney).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_yes_buy).performClick();
        await(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("Enter the number of coins to exchange", toast());

        // Sharing starts a chooser; the SEND intent wrapped inside it carries text with the user's
        // name.
        records.findViewById(R.id.btn_sun_drying_gold).performClick();
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Rahim Uddin"));
    }

    @Test
    public void aReusedSmallChangeRowTakesItsOwnRecordsColour() {
        AppCompatActivity screen = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // is_income 1 shows as +15 and is_income 0 shows as -5.
        SmallSumBalance records = new Gson().fromJson("{\"data\":{\"list\":[{\"is_income\":1,\"capital_change_money\":\"15\"},"
                + "{\"is_income\":0,\"capital_change_money\":\"5\"}]}}", SmallSumBalance.class);
        RecyclerView.Adapter adapter = new SmallChangeRecordFragmentListAdapter(records, screen);
        RecyclerView.ViewHolder holder = adapter.createViewHolder(new RecyclerView(screen), 0);
        TextView amount = holder.itemView.findViewById(R.id.text_task_rule2);
        adapter.bindViewHolder(holder, 0);
        int income = amount.getCurrentTextColor();
        adapter.bindViewHolder(holder, 1);
        assertEquals("-5", amount.getText().toString());
        // the expense row's holder shows an income row again
        adapter.bindViewHolder(holder, 0);
        assertEquals("+15", amount.getText().toString());
        // Rebinding the income row must restore the colour it had at first, not keep the expense
        // colour.
        assertEquals(income, amount.getCurrentTextColor());
    }
}
