package com.melletix.wallet_lib.caleandar;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * The days of the month for SignView, entry i being day i + 1. It keeps the caller's list, so
 * changes to the entries show after SignView.notifyDataSetChanged.
 */
public class SignAdapter extends BaseAdapter {

    private final List<SignEntity> data;

    public SignAdapter(List<SignEntity> data) {
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public SignEntity getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView day = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
        day.setGravity(Gravity.CENTER);
        day.setPadding(0, 24, 0, 24);
        day.setText(String.valueOf(position + 1));
        // signed: red with white text; future: plain grey text; missed: grey with dark text
        int type = data.get(position).getDayType();
        if (type == SignView.DayType.SIGNED.getValue()) {
            day.setBackgroundColor(Color.parseColor("#EB4858"));
            day.setTextColor(Color.WHITE);
        } else if (type == SignView.DayType.FUTURE.getValue()) {
            day.setBackgroundColor(Color.TRANSPARENT);
            day.setTextColor(Color.parseColor("#9B9B9B"));
        } else {
            day.setBackgroundColor(Color.parseColor("#EAEAEA"));
            day.setTextColor(Color.parseColor("#181818"));
        }
        return day;
    }
}
