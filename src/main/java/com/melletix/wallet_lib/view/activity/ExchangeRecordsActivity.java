/*
 * Hosts a two-page tabbed screen of record lists. initEventAndData wires the back and detail
 * buttons, fills mFragments with a GoldRecordFragment and a SmallChangeRecordFragment, and hands
 * them to a ViewPager through MyPagerAdapter. The SlidingTabLayout is then bound to that pager. It
 * draws one tab per page with getPageTitle, which reads mTitles at the same position that getItem
 * uses for mFragments.
 */
package com.melletix.wallet_lib.view.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.flyco.tablayout.SlidingTabLayout;
import com.zendaren.commonlib.base.BaseActivity;
import com.melletix.wallet_lib.contract.ExchangeRecordsActivityContract;
import com.melletix.wallet_lib.presenter.ExchangeRecordsActivityPresenter;
import com.melletix.wallet_lib.view.fragment.GoldRecordFragment;
import com.melletix.wallet_lib.view.fragment.SmallChangeRecordFragment;

import java.util.ArrayList;

import zhanglj.zxc.com.wallet_lib.R;

/**
 * Shows the gold record and small change record pages in R.id.vp_change under their tabs, with a
 * back button that closes the screen and a detail button that opens RankingActivity.
 */
public class ExchangeRecordsActivity extends BaseActivity<ExchangeRecordsActivityPresenter> implements
                                                                                             ExchangeRecordsActivityContract.View {
    /**
     * Pages in display order, with index 0 as the first tab. Filled once in initEventAndData and
     * read by MyPagerAdapter, so it must be filled before the adapter is attached.
     */
    private ArrayList<Fragment> mFragments     = new ArrayList<>();
    /**
     * Tab labels, paired with mFragments by index: title 0 goes with the fragment at index 0,
     * title 1 with index 1.
     */
    private String[]            mTitles        = {
        "金币记录", "零钱记录"
    };
    private ImageView           mImageBack;
    private View                mDecorView;
    private ImageView           image_detail;

    @Override
    protected int getLayout() {
        // This layout must contain image_back, image_detail, vp_change and tl_change, because
        // initEventAndData looks each one up and uses it at once.
        return R.layout.activity_segment_tab;
    }

    @Override
    protected void initEventAndData() {
        mImageBack = findViewById(R.id.image_back);
        image_detail = findViewById(R.id.image_detail);
        image_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ExchangeRecordsActivity.this, RankingActivity.class);
                startActivity(intent);
            }
        });
        mImageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mDecorView = mContext.getWindow().getDecorView();

        //显示金币记录和零钱记录
        mFragments.add(new GoldRecordFragment());
        // The order of these adds sets the tab order, so it must stay in step with mTitles.
        mFragments.add(new SmallChangeRecordFragment());
        ViewPager viewPager = findViewById(R.id.vp_change);
        // The tab layout builds its tabs from the pager's adapter, so the adapter is attached
        // before setViewPager is called.
        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        ((SlidingTabLayout) findViewById(R.id.tl_change)).setViewPager(viewPager);
    }

    /**
     * Left empty, so presenter errors cause no visible change on this screen.
     */
    @Override
    public void showError(String msg) {

    }

    @Override
    public void showTest(String msg) {

    }

    /***************************************************************************
     * Fragment ViewPager adapter
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        /**
         * FragmentPagerAdapter keeps the fragments it creates in fm, and getSupportFragmentManager
         * ties them to this activity.
         */
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // The page count comes from mFragments, not mTitles. A longer fragment list would
            // make getPageTitle index past the titles.
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        /**
         * Returns the instance already held in mFragments rather than building a new one.
         * FragmentPagerAdapter asks for it only when it has no fragment for that position.
         */
        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }
}
