/*
 * Stand-in for FlycoTabLayout's SegmentTabLayout (the library is served by no registry): a row of
 * the titles given to setTabData; see TabStrip for selection and the listener.
 */
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;

public class SegmentTabLayout extends TabStrip {

    public SegmentTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTabData(String[] titles) {
        showTitles(titles);
    }

    @Override
    void selectByClick(int position) {
        setCurrentTab(position);
    }
}
