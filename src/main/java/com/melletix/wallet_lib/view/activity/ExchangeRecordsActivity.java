package com.melletix.wallet_lib.view.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;

import com.zendaren.commonlib.base.BaseActivity;
import com.melletix.wallet_lib.contract.ExchangeRecordsActivityContract;
import com.melletix.wallet_lib.presenter.ExchangeRecordsActivityPresenter;
import com.melletix.wallet_lib.view.fragment.GoldRecordFragment;

import java.util.ArrayList;

import zhanglj.zxc.com.wallet_lib.R;

/**
 * Shows the gold record list in R.id.fl_change, with a back button that closes the screen and a
 * detail button that opens RankingActivity.
 */
public class ExchangeRecordsActivity extends BaseActivity<ExchangeRecordsActivityPresenter> implements
                                                                                             ExchangeRecordsActivityContract.View {
    private ArrayList<Fragment> mFragments     = new ArrayList<>();
    /**
     * Tab titles match mFragments by index, so this array needs at least as many entries as
     * mFragments has pages.
     */
    private String[]            mTitles_2      = {
        "金币记录", "零钱记录"
    };
    private ImageView           mImageBack;
    private View                mDecorView;
    private ImageView           image_detail;

    @Override
    protected int getLayout() {
        return R.layout.activity_segment_tab;
    }

    @Override
    protected void initEventAndData() {
        getIntent().getStringExtra("tabType");
        mImageBack = (ImageView) findViewById(R.id.image_back);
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

        //显示金币记录
        GoldRecordFragment goldRecordFragment = new GoldRecordFragment();
        // replace() leaves GoldRecordFragment as the only fragment in R.id.fl_change.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fl_change, goldRecordFragment);
        fragmentTransaction.commit();
    }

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

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // The page count comes from mFragments, not mTitles_2. A longer fragment list would
            // make getPageTitle index past the titles.
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles_2[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }
}
