package com.melletix.conversation_lib.listener;

import android.support.v4.view.ViewPager;

/**
 * Hands each newly selected page to the PageChangeInterface set on it.
 */
public class PortraitPagerChangeListener implements ViewPager.OnPageChangeListener {

    public interface PageChangeInterface {
        void OnPageChange(int position);
    }

    private PageChangeInterface mPageChangeInterface;

    public void setOnPageChangeListener(PageChangeInterface pageChangeInterface) {
        mPageChangeInterface = pageChangeInterface;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        if (mPageChangeInterface != null) {
            mPageChangeInterface.OnPageChange(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
