/*
 * Stand-in for Android-PickerView's time picker (the library is served by no registry): the
 * platform DatePicker (shown when year, month or day is in the type) and TimePicker (hours or
 * minutes; seconds are always 0), set to the builder's date or now. Confirm passes the chosen
 * date to the listener.
 */
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {

    private final DatePicker mDatePicker;
    private final TimePicker mTimePicker;

    public TimePickerView(PickerOptions options) {
        super(options);
        Calendar date = options.date != null ? options.date : Calendar.getInstance();
        boolean[] type = options.type;
        mDatePicker = new DatePicker(context);
        mDatePicker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH),
                date.get(Calendar.DAY_OF_MONTH));
        mDatePicker.setVisibility(type[0] || type[1] || type[2] ? View.VISIBLE : View.GONE);
        mTimePicker = new TimePicker(context);
        mTimePicker.setIs24HourView(true);
        mTimePicker.setHour(date.get(Calendar.HOUR_OF_DAY));
        mTimePicker.setMinute(date.get(Calendar.MINUTE));
        mTimePicker.setVisibility(type[3] || type[4] ? View.VISIBLE : View.GONE);
        wheels.addView(mDatePicker);
        wheels.addView(mTimePicker);
    }

    @Override
    protected void returnData() {
        if (mPickerOptions.timeSelectListener != null) {
            Calendar chosen = Calendar.getInstance();
            chosen.clear();
            chosen.set(mDatePicker.getYear(), mDatePicker.getMonth(), mDatePicker.getDayOfMonth(),
                    mTimePicker.getHour(), mTimePicker.getMinute(), 0);
            mPickerOptions.timeSelectListener.onTimeSelect(chosen.getTime(), btnSubmit);
        }
    }
}
