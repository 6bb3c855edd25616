/*
 * Stand-in for FlycoTabLayout's tab listener (the library is served by no registry): the two
 * calls the app's tab strips receive.
 */
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {

    void onTabSelect(int position);

    void onTabReselect(int position);
}
