/*
 * Robolectric tests for the sign-in calendar screen, which signs the user in when it opens and
 * shows a SignDialog with the reward. open waits for both the calendar adapter and that dialog.
 * type reads a day's type through its 0-based item, and makeUp taps a day and confirms the
 * MyAlertDialog that follows. Some tests move the calendar's private today field by reflection and
 * pass a built UserSignBean to showSignList to check chosen days of a chosen month.
 */
package com.melletix.wallet_lib.view.activity;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.Gson;
import com.melletix.wallet_lib.caleandar.SignAdapter;
import com.melletix.wallet_lib.caleandar.SignView;
import com.melletix.wallet_lib.view.dialog.MyAlertDialog;
import com.melletix.wallet_lib.view.widget.SignDialog;
import com.melletix.zendaren.AppTest;
import com.zendaren.commonlib.model.bean.UserSignBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Clock;
import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Calendar;

import zhanglj.zxc.com.wallet_lib.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SignInActivityTest extends AppTest {

    /**
     * Values of getDayType: signed, missed, and after today.
     */
    private static final int SIGNED = 0, MISSED = 1, FUTURE = 3;
    /**
     * Day of the month when the test object is built, used as the calendar's today.
     */
    private final int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    private SignInActivity signIn;
    private SignView calendar;

    /** Opens the screen, which signs in; ready once the reward shows and the calendar is built. */
    private void open(String phone, String password) throws Exception {
        logIn(phone, password);
        signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        calendar = signIn.findViewById(R.id.activity_main_cv);
        await(() -> calendar.getAdapter() != null && ShadowDialog.getLatestDialog() instanceof SignDialog);
    }

    private int type(int day) {
        // Day d is adapter item d - 1, so day 1 is item 0.
        return ((SignAdapter) calendar.getAdapter()).getItem(day - 1).getDayType();
    }

    private String shown(int id) {
        return text(signIn.getWindow().getDecorView(), id);
    }

    /** Taps the day and confirms the make-up sign-in. */
    private void makeUp(int day) {
        calendar.performItemClick(null, day - 1, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof MyAlertDialog);
        dialog.findViewById(R.id.bt_yes_buy).performClick();
    }

    @Test
    public void openingSignsInAndShowsTheMonth() throws Exception {
        synchronized (server.store()) {
            // With 7 coins per sign-in, the dialog shows +7 and the today line names 7 coins.
            server.store().signInCoin = 7;
        }
        open("01711000001", "secret1");
        Dialog reward = ShadowDialog.getLatestDialog();
        assertEquals("+7", ((TextView) reward.findViewById(R.id.tv_sign_reward)).getText().toString());
        assertEquals("今日签到已获得7个金币", shown(R.id.text_today_get_number));
        int signedThisMonth = server.store().users.get(10001).signs.tailMap(LocalDate.now().withDayOfMonth(1)).size();
        assertEquals(String.valueOf(signedThisMonth), shown(R.id.text_sign_number));
        // Running the main looper 1.5 seconds ahead must close the reward dialog without a tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertFalse(reward.isShowing());

        assertEquals(Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH), calendar.getAdapter().getCount());
        assertEquals(SIGNED, type(today));
        // Skipped on the month's last day, which has no next day in the calendar.
        if (today < calendar.getAdapter().getCount()) {
            assertEquals(FUTURE, type(today + 1));
        }
        // today is signed already: the server refuses, the app says why
        makeUp(today);
        await(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("Only past days can be made up", toast());
        assertEquals(SIGNED, type(today));

        // a later visit the same day: the server refuses the sign-in, today's record gives the line
        signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        calendar = signIn.findViewById(R.id.activity_main_cv);
        await(() -> calendar.getAdapter() != null);
        assertEquals("今日签到已获得7个金币", shown(R.id.text_today_get_number));
    }

    @Test
    public void makeUpSignsAMissedDay() throws Exception {
        LocalDate fifteenth = LocalDate.now().withDayOfMonth(15);
        // The server clock is fixed at the 15th and the calendar's today is moved to 15. Day 1 is
        // then a past unsigned day that a make-up may fill.
        server.store().clock = Clock.fixed(fifteenth.atStartOfDay(ZoneId.systemDefault()).toInstant(), ZoneId.systemDefault());
        open("01711000004", "secret4");
        ((Calendar) ReflectionHelpers.getField(calendar, "today")).set(Calendar.DAY_OF_MONTH, 15);
        signIn.showSignList(signedOn(15));
        assertEquals(MISSED, type(1));
        int signedDays = Integer.parseInt(shown(R.id.text_sign_number));
        makeUp(1);
        await(() -> type(1) == SIGNED);
        // The make-up adds one to the signed-day count shown.
        assertEquals(String.valueOf(signedDays + 1), shown(R.id.text_sign_number));
    }

    /**
     * Builds an answer with one sign_for_day entry per day, comma-separated; for example,
     * signedOn(1, 30) lists days 1 and 30.
     */
    private UserSignBean signedOn(int... days) {
        StringBuilder list = new StringBuilder();
        for (int day : days) {
            list.append(list.length() == 0 ? "" : ",").append("{\"sign_for_day\":").append(day).append('}');
        }
        return new Gson().fromJson("{\"code\":\"200\",\"data\":{\"list\":[" + list + "]}}", UserSignBean.class);
    }

    @Test
    public void aMonthOf31DaysOnItsLastDays() throws Exception {
        open("01711000004", "secret4");
        Calendar shown = ReflectionHelpers.getField(calendar, "today");

        // With today at January 31, only days 1 and 30 are listed, yet 31 reads SIGNED; tapping
        // day 31 is refused with a toast.
        shown.set(2025, Calendar.JANUARY, 31);
        signIn.showSignList(signedOn(1, 30));
        assertEquals(31, calendar.getAdapter().getCount());
        assertEquals(SIGNED, type(1));
        assertEquals(MISSED, type(2));
        assertEquals(SIGNED, type(30));
        assertEquals(SIGNED, type(31));
        makeUp(31);
        await(() -> ShadowToast.shownToastCount() > 0);

        // With today moved to the 30th, day 31 reads FUTURE although it is listed, 30 reads SIGNED
        // and 29 reads MISSED.
        shown.set(2025, Calendar.JANUARY, 30);
        signIn.showSignList(signedOn(31));
        assertEquals(MISSED, type(29));
        assertEquals(SIGNED, type(30));
        assertEquals(FUTURE, type(31));
    }
}
