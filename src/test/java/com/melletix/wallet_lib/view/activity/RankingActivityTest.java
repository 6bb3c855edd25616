/*
 * Robolectric tests for the coin ranking screen. User 10001 sees themself in the header at No. 2
 * with 320 coins, above a list of three led by a user with 540. For user 10004 the empty view is
 * checked after an empty list is passed straight to showDailyRankings.
 */
package com.melletix.wallet_lib.view.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.melletix.zendaren.AppTest;
import com.zendaren.commonlib.model.bean.UserCoinBean;

import org.junit.Test;
import org.robolectric.Robolectric;

import zhanglj.zxc.com.wallet_lib.R;

import static org.junit.Assert.assertEquals;

public class RankingActivityTest extends AppTest {

    @Test
    public void rankingShowsTheUserAndTheFriendsByCoins() throws Exception {
        logIn("01711000001", "secret1");
        RankingActivity ranking = Robolectric.buildActivity(RankingActivity.class).setup().get();
        final RecyclerView list = ranking.findViewById(R.id.recyclerview);
        // Once three rows are laid out, the header fields are searched from the window's decor
        // view.
        await(() -> list.getChildCount() == 3);
        View top = ranking.getWindow().getDecorView();
        assertEquals("Rahim Uddin", text(top, R.id.ss2));
        assertEquals("No. 2", text(top, R.id.ss));
        assertEquals("320", text(top, R.id.text_task_rule));
        assertEquals(View.GONE, ranking.findViewById(R.id.rank_emp).getVisibility());
        View first = list.getChildAt(0);
        assertEquals("No. 1", text(first, R.id.text_goldcoin_add));
        assertEquals("Karim Hasan", text(first, R.id.text_task_type));
        assertEquals("540", text(first, R.id.text_task_rule));
    }

    @Test
    public void anEmptyRankingShowsTheEmptyView() throws Exception {
        logIn("01711000004", "secret4");
        final RankingActivity ranking = Robolectric.buildActivity(RankingActivity.class).setup().get();
        await(() -> ((RecyclerView) ranking.findViewById(R.id.recyclerview)).getAdapter() != null);
        // Called directly once the adapter exists, with a code-200 answer whose list is empty,
        // which must make rank_emp visible.
        ranking.showDailyRankings(new Gson().fromJson("{\"code\":200,\"data\":{\"list\":[]}}", UserCoinBean.class));
        assertEquals(View.VISIBLE, ranking.findViewById(R.id.rank_emp).getVisibility());
    }
}
