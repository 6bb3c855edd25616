package com.melletix.wallet_lib.caleandar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import java.util.Calendar;

/**
 * The sign-in calendar of the current month: the days of its SignAdapter in rows of seven from
 * the 1st. A tap on a day calls OnDayClickListener.onDayClick with that day (1-based).
 */
public class SignView extends GridView {

    /**
     * A day's state as stored in SignEntity: signed (by the server or just now), not signed, or
     * still to come.
     */
    public enum DayType {
        SIGNED(0), UNSIGNED(1), FUTURE(3);

        private final int value;

        DayType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public interface OnDayClickListener {
        void onDayClick(int day);
    }

    /**
     * Today, which also fixes the month shown.
     */
    private final Calendar today = Calendar.getInstance();
    private OnDayClickListener onDayClickListener;

    public SignView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNumColumns(7);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (onDayClickListener != null) {
                    onDayClickListener.onDayClick(position + 1);
                }
            }
        });
    }

    public int getDayOfMonthToday() {
        return today.get(Calendar.DAY_OF_MONTH);
    }

    public int getDaysOfMonth() {
        return today.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    public void notifyDataSetChanged() {
        ((SignAdapter) getAdapter()).notifyDataSetChanged();
    }

    public void setOnDayClickListener(OnDayClickListener onDayClickListener) {
        this.onDayClickListener = onDayClickListener;
    }
}
