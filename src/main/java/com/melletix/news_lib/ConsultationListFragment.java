/*
 * Shows a tab strip over a ViewPager of NewsTabDetailFragment pages, with one page per
 * TabListDataBean. refreshNewsList builds the tab data locally and passes it to setTabListData,
 * which replaces the tab configs and page fragments and hands them to NewsTabFragmentPagerAdapter.
 * Loading happens when the views are set up, when the fragment becomes visible and when the retry
 * bar is tapped, each time only while mPresenter is set. setTabErrorData retries the load a few
 * times before it shows the retry bar.
 */
package com.melletix.news_lib;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.zendaren.commonlib.base.BaseFragment;
import com.zendaren.commonlib.model.bean.TabListDataBean;
import com.zendaren.commonlib.util.LogUtil;
import com.melletix.news_lib.Adapter.NewsTabFragmentPagerAdapter;
import com.melletix.news_lib.contract.ConsultationFragmentContract;
import com.melletix.news_lib.fragment.NewsTabDetailFragment;
import com.melletix.news_lib.presenter.ConsultationFragmentPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered with ARouter under this path so other modules can obtain it by path.
 */
@Route(path = "/news/ConsultationListFragment")
public class ConsultationListFragment extends BaseFragment<ConsultationFragmentPresenter> implements ConsultationFragmentContract.View{
    private static String TAG ="ConsultationListFragment";
    /**
     * Both lists are handed to the pager adapter in initEventAndData; tabDataConfig is refilled in
     * place, while tabFragments is replaced in setTabListData.
     */
    private List<NewsTabDetailFragment> tabFragments = new ArrayList<>();
    private ArrayList<TabListDataBean> tabDataConfig = new ArrayList<>();
    private SlidingTabLayout slidingTabLayout;
    private ViewPager viewPager;
    private NewsTabFragmentPagerAdapter newsTabFragmentPagerAdapter;
    private LinearLayout tab_retry_ll;
    /**
     * Counts consecutive reloads triggered by errors, and is reset to 0 when tab data arrives.
     */
    private int retryCount = 0;

    public ConsultationListFragment() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.consult_fragment_layout;
    }

    @Override
    protected void initEventAndData() {
        tab_retry_ll = mView.findViewById(R.id.tab_retry_ll);
        slidingTabLayout = ( SlidingTabLayout)mView.findViewById(R.id.slidingTabLayout);
        viewPager = mView.findViewById(R.id.news_pager);

        newsTabFragmentPagerAdapter = new NewsTabFragmentPagerAdapter(getChildFragmentManager(), tabDataConfig, tabFragments);
        viewPager.setAdapter(newsTabFragmentPagerAdapter);
        slidingTabLayout.setViewPager(viewPager);
        slidingTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                LogUtil.i(TAG, "onTabSelect :" + position);


            }

            @Override
            public void onTabReselect(int position) {
                LogUtil.i(TAG, "onTabReselect :" + position);

            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                LogUtil.i(TAG, "onPageSelected position :" + position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        tab_retry_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPresenter != null) {
                    refreshNewsList();
                }

            }
        });


        if (mPresenter != null) {
            refreshNewsList();
        }

    }

    private void refreshNewsList() {
        // The presenter is not called here: the method builds one tab with id 1, the video title
        // string and a fixed generated time, then applies it as though it had been received.
        List<TabListDataBean> li = new ArrayList<>();
        TabListDataBean tabListDataBean = new TabListDataBean();
        tabListDataBean.setTab_id(1);
        tabListDataBean.setName(getString(R.string.news_video_title));
        tabListDataBean.setGenerated_time(1551322177L);
        li.add(tabListDataBean);
        setTabListData(li);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtil.i(TAG, "setUserVisibleHint");
        // Reloads on every change to visible, which rebuilds the page fragments each time.
        if (isVisibleToUser) {
            if (mPresenter != null) {
                refreshNewsList();
            }
        }
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showTest(String test) {
        
    }

    private void setViewPagerData() {

        try {
            LogUtil.i(TAG, "setViewPagerDat ");
            if (tabFragments == null) {
                tabFragments = new ArrayList<>();
            }


            // Appends one new page fragment per config, so a single config gives the pager one
            // page.
            for (int i = 0; i < tabDataConfig.size(); i++) {
                tabFragments.add(NewsTabDetailFragment.newInstance(tabDataConfig.get(i)));
            }

            newsTabFragmentPagerAdapter.setFragmentData(tabDataConfig, tabFragments);
            slidingTabLayout.notifyDataSetChanged();
            // ViewPager treats a limit below 1 as 1, so neighbouring pages are still kept.
            viewPager.setOffscreenPageLimit(0);
        }catch (Exception e){
            LogUtil.i(TAG, "setViewPagerDat aee:" + e.toString());
            e.printStackTrace();
        }
    }

    @Override
    public void setTabListData(List<TabListDataBean> datas) {
        LogUtil.i(TAG, "setTabData");
        // The retry bar is hidden on every call, even when datas is null; in that case nothing
        // else changes.
        showErrorMessage(false);
        if (datas != null) {
            retryCount = 0;
            tabFragments.clear();
            // Setting the field to null makes setViewPagerData create a fresh list. The pager
            // adapter still holds the old, cleared list until setFragmentData passes it the new
            // one.
            tabFragments = null;
            tabDataConfig.clear();
            tabDataConfig.addAll(datas);
            setViewPagerData();
        }
    }


    @Override
    public void setTabErrorData(String msg) {
        LogUtil.i(TAG, "onError  == retryCount:" + retryCount);
        // Retries up to three times: retryCount 0, 1 and 2 each trigger a reload, and at 3 the retry
        // bar appears.
        if (mPresenter != null && retryCount <3) {
            retryCount ++;
            refreshNewsList();
        }else{
            showErrorMessage(true);
        }
    }



    /**
     * Does nothing before the views are bound, while tab_retry_ll is still null.
     */
    private void showErrorMessage(boolean isShow){
        if (tab_retry_ll != null) {
            if (isShow) {
                tab_retry_ll.setVisibility(View.VISIBLE);
            } else {
                tab_retry_ll.setVisibility(View.GONE);
            }
        }
    }

}
