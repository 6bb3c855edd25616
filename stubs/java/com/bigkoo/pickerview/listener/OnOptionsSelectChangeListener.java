/*
 * Stand-in for Android-PickerView's listener for a changed selection in the option picker (the
 * library is served by no registry): fired on every tap on an option.
 */
package com.bigkoo.pickerview.listener;

public interface OnOptionsSelectChangeListener {

    void onOptionsSelectChanged(int options1, int options2, int options3);
}
