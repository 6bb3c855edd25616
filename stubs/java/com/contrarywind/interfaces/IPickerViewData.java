/*
 * Stand-in for the picker library's item interface (Android-PickerView is served by no registry):
 * an option item that implements it is shown by getPickerViewText(), any other by toString().
 */
package com.contrarywind.interfaces;

public interface IPickerViewData {

    String getPickerViewText();
}
