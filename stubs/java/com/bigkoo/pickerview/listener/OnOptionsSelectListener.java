/*
 * Stand-in for Android-PickerView's confirm listener of the option picker (the library is served
 * by no registry): the chosen index of each level (0 for a level not shown) and the confirm button.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {

    void onOptionsSelect(int options1, int options2, int options3, View v);
}
