/*
 * Stand-in for Android-PickerView's confirm listener of the time picker (the library is served by
 * no registry): the chosen date and the confirm button.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {

    void onTimeSelect(Date date, View v);
}
