package com.melletix.news_lib;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melletix.news_lib.Adapter.NewsListAdapter;
import com.melletix.zendaren.AppTest;

import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/** The news screens' tests: the news tab, choosing in sheets, pulling lists. */
abstract class NewsTest extends AppTest {

    AppCompatActivity host;
    RecyclerView list;

    /** The news tab as the main screen adds it: found by its route. */
    NewsListAdapter openTab() throws Exception {
        logIn("01711000001", "secret1");
        host = (AppCompatActivity) routedFragment("/news/ConsultationListFragment").getActivity();
        shadowOf(Looper.getMainLooper()).idle();
        list = (RecyclerView) host.findViewById(R.id.recycler_view);
        final NewsListAdapter adapter = (NewsListAdapter) list.getAdapter();
        await(() -> adapter.getAdapterItemCount() == 10);
        return adapter;
    }

    View row(int position) {
        return row(list, position);
    }

    /** The list's row at that position, scrolled into view. */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the item of the latest sheet or dialog that shows this text. */
    static void choose(String item) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        withText(dialog.getWindow().getDecorView(), item).performClick();
    }

    /** The drawable resource of the latest sheet's item that shows this text (its left icon). */
    static int sheetIcon(String item) {
        Drawable icon = ((TextView) withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), item)).getCompoundDrawables()[0];
        return shadowOf(icon).getCreatedFromResId();
    }

    /** Writes in the comment box and sends it. */
    static void send(String text) {
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.comment_context_text)).setText(text);
        ShadowDialog.getLatestDialog().findViewById(R.id.comment_send).performClick();
    }

    /** The comment box's hint. */
    static String hint() {
        return ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.comment_context_text)).getHint().toString();
    }

    /** Whether the test's user (10001) likes this comment on the server. */
    static boolean likes(int comment) {
        synchronized (server.store()) {
            return server.store().comments.get(comment).likes.containsKey(10001);
        }
    }

    /** A finger pulling the view up (load more) from its bottom. */
    static void pullUp(View view) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 300, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, 50, 50, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 40, MotionEvent.ACTION_UP, 50, 50, 0));
    }
}
