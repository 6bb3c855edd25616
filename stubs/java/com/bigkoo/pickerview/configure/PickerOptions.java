/*
 * Stand-in for Android-PickerView's settings holder (the library is served by no registry): what
 * the two builders collect and the pickers read. Only the settings the stand-in's plain views can
 * show are kept; wheel styling (divider, label, offset, spacing) has no wheel to apply to here.
 */
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.graphics.Color;

import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {

    public Context context;
    public OnTimeSelectListener timeSelectListener;
    public OnOptionsSelectListener optionsSelectListener;
    public OnOptionsSelectChangeListener optionsSelectChangeListener;
    public String textContentCancel = "Cancel";
    public String textContentConfirm = "Confirm";
    public String textContentTitle = "";
    public int textColorTitle = 0xFF333333;
    public int textColorConfirm = 0xFF1E88E5;
    public int textColorCancel = 0xFF1E88E5;
    public int bgColorTitle = 0xFFF5F5F5;
    public int bgColorWheel = Color.WHITE;
    public int textSizeTitle;
    public int textSizeSubmitCancel;
    public boolean cancelable = true;
    /** Time picker: year, month, day, hours, minutes, seconds shown. */
    public boolean[] type = new boolean[]{true, true, true, false, false, false};
    public Calendar date;
    /** Option picker: the index selected first at each level. */
    public int option1, option2;

    public PickerOptions(Context context) {
        this.context = context;
    }
}
