/*
 * Stand-in for FlycoTabLayout's SlidingTabLayout (the library is served by no registry): a row of
 * the ViewPager's page titles that follows the pager; a tap on a tab turns the pager to that page.
 * See TabStrip for selection and the listener.
 */
package com.flyco.tablayout;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class SlidingTabLayout extends TabStrip {

    private ViewPager mViewPager;

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setCurrentTab(position);
            }
        });
        notifyDataSetChanged();
    }

    /** Rebuilds the tabs from the pager adapter's page titles. */
    public void notifyDataSetChanged() {
        PagerAdapter adapter = mViewPager.getAdapter();
        CharSequence[] titles = new CharSequence[adapter == null ? 0 : adapter.getCount()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = adapter.getPageTitle(i);
        }
        setCurrentTab(mViewPager.getCurrentItem());
        showTitles(titles);
    }

    @Override
    void selectByClick(int position) {
        mViewPager.setCurrentItem(position);
        setCurrentTab(position);
    }
}
