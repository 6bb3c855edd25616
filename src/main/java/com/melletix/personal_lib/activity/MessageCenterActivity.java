/*
 * Shows three message lists, comment replies, comment admires and system notices, as pages of a
 * ViewPager with a SegmentTabLayout above it. titles and fragments are parallel arrays built once
 * in initEventAndData and read by position in the inner adapter. Selecting a tab moves the pager,
 * and changing the page moves the tab, which keeps the two in step. No presenter is used.
 */
package com.melletix.personal_lib.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.zendaren.commonlib.base.BasePresenter;
import com.zendaren.commonlib.base.XFBaseActivity;
import com.zendaren.commonlib.base.XFBaseFragment;
import com.zendaren.commonlib.util.AppUtils;
import com.melletix.personal_lib.R;
import com.melletix.personal_lib.fragment.CommentAdmireFragment;
import com.melletix.personal_lib.fragment.CommentReplyFragment;
import com.melletix.personal_lib.fragment.NoticeSystemFragment;

/**
 * 消息中心界面
 */
public class MessageCenterActivity extends XFBaseActivity implements OnTabSelectListener, ViewPager.OnPageChangeListener {

    private SegmentTabLayout stlContainer;
    private ViewPager vpContainer;

    /**
     * Parallel to fragments: index i in each array describes the same page, and titles.length sets
     * the page count.
     */
    private String[] titles;
    /**
     * Instances are created once per activity and handed out directly by getItem.
     */
    private XFBaseFragment[] fragments;

    @Override
    protected int getLayout() {
        return R.layout.activity_personal_messagecenter;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    public String getTopBarTitle() {
        return AppUtils.getString(this, R.string.ps_message_center);
    }

    @Override
    protected void initEventAndData() {
        stlContainer = findViewById(R.id.stl_container);
        vpContainer = findViewById(R.id.vp_container);

        titles = new String[]{AppUtils.getString(this,R.string.ps_comment_reply),AppUtils.getString(this,R.string.ps_comment_admire),AppUtils.getString(this,R.string.ps_notice_system)};
        fragments = new XFBaseFragment[]{CommentReplyFragment.getInstance(), CommentAdmireFragment.getInstance(), NoticeSystemFragment.getInstance()};

        stlContainer.setTabData(titles);
        stlContainer.setOnTabSelectListener(this);
        vpContainer.addOnPageChangeListener(this);
        // A limit of 3 keeps the two other pages alive beside the visible one, so switching tabs
        // does not recreate them.
        vpContainer.setOffscreenPageLimit(3);
        // The adapter is set after both arrays exist, because getCount and getItem read them.
        vpContainer.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
    }

    @Override
    public void onTabSelect(int position) {
        // Selecting tab 2 moves the pager to page 2, which fires onPageSelected and sets the tab
        // to the same index.
        vpContainer.setCurrentItem(position);
    }

    @Override
    public void onTabReselect(int position) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the tab highlight in step when the user swipes between pages.
        stlContainer.setCurrentTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * FragmentPagerAdapter keeps each created fragment in the FragmentManager and only calls
     * getItem for a position that has no fragment yet.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter{

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return fragments[position];
        }

    }
}
