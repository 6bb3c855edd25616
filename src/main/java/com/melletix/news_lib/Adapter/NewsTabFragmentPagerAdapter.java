/*
 * Feeds a ViewPager with one NewsTabDetailFragment per tab, titled from a parallel list of tab
 * beans. setFragmentData swaps both lists and raises a flag for the length of
 * notifyDataSetChanged. getItemPosition always returns POSITION_NONE, so every page is rebuilt.
 * While the flag is set, instantiateItem first removes the fragment the FragmentManager still
 * holds under the pager's own tag for positions 0 to 2. It finds that tag through reflection on
 * FragmentPagerAdapter's private name helper.
 */
package com.melletix.news_lib.Adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.zendaren.commonlib.model.bean.TabListDataBean;
import com.zendaren.commonlib.util.LogUtil;
import com.melletix.news_lib.fragment.NewsTabDetailFragment;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Pages come from fragments. tabData supplies titles by the same index, so it must be at least as
 * long.
 */
public class NewsTabFragmentPagerAdapter extends FragmentPagerAdapter {

	private String TAG = "NewsTabFragmentPagerAdapter";

	public List<TabListDataBean> tabData;
	private List<NewsTabDetailFragment> fragments;
	/**
	 * True only during notifyDataSetChanged inside setFragmentData.
	 */
	private boolean isRemoveFragment;
	/**
	 * Set only by the three-argument constructor. With the one-argument constructor,
	 * removeFragment's call on it throws, and the catch block absorbs the error.
	 */
	private FragmentManager fm;

	public NewsTabFragmentPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	public NewsTabFragmentPagerAdapter(FragmentManager fm, ArrayList<TabListDataBean> tabData, List<NewsTabDetailFragment> fragments) {
		super(fm);
		this.tabData = tabData;
		this.fragments = fragments;
		this.fm = fm;
	}

	public void setFragmentData(ArrayList<TabListDataBean> tabData, List<NewsTabDetailFragment> fragments) {
		this.tabData = tabData;
		this.fragments = fragments;
		// The flag is set only while the pager rebuilds its pages, so the fragments cached under the
		// old tags give way to the new ones.
		isRemoveFragment = true;
		notifyDataSetChanged();
		isRemoveFragment = false;
	}

	@Override
	public Fragment getItem(int position) {
		// An empty or null list yields null instead of throwing. getCount is 0 in that case, so
		// the pager should not ask for a page.
		if (null != fragments && !fragments.isEmpty()) {
			return fragments.get(position);
		}
		return null;
	}

	@Override
	public int getCount() {
		return fragments != null ? fragments.size() : 0;
	}


	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		LogUtil.i(TAG, "instantiateItem isRemoveFragment :" + isRemoveFragment);
		if (isRemoveFragment) {
			// Only the first three positions have their cached fragment removed and rebuilt. Later
			// positions are left to FragmentPagerAdapter's usual lookup by tag.
			if (position == 0 || position == 1 || position == 2) {
				removeFragment(container, position);
			}
		}
		return super.instantiateItem(container, position);
	}


	@Override
	public CharSequence getPageTitle(int position) {
		String title = "";
		if (null != tabData) {
			// The position must be within tabData, or get throws IndexOutOfBoundsException.
			title = tabData.get(position).getName();
			if (TextUtils.isEmpty(title)) {
				title = tabData.get(position).getName();
			}
		}

		return title;
	}

	/**
	 * Removes the fragment synchronously, so that super.instantiateItem finds no fragment under
	 * the tag and calls getItem for the new one.
	 */
	private void removeFragment(ViewGroup container, int position) {
		try {
			String tag = getFragmentTag(container.getId(), position);
			if (TextUtils.isEmpty(tag)) {
				return;
			}
			Fragment fragment = fm.findFragmentByTag(tag);
			if (fragment == null) return;
			FragmentTransaction ft = fm.beginTransaction();
			ft.remove(fragment);
			ft.commitAllowingStateLoss();
			// Running the transaction now means the removal is done before the lookup in
			// instantiateItem.
			fm.executePendingTransactions();
		} catch (Exception e) {
			e.printStackTrace();
			LogUtil.i(TAG, "removeFragment ee :" + e.toString());
		}
	}

	@SuppressWarnings("SameParameterValue")
	private String getFragmentTag(int viewId, int index) {
		try {
			Class cls = FragmentPagerAdapter.class;
			Method method = cls.getDeclaredMethod("makeFragmentName", int.class, long.class);
			method.setAccessible(true);
			return (String) method.invoke(this, viewId, index);
		} catch (Exception e) {
			e.printStackTrace();
			LogUtil.i(TAG, "removeFragment ee :" + e.toString());
			return "";
		}
	}

	@Override
	public int getItemPosition(Object object) {
		// Telling the pager that no page keeps its position makes notifyDataSetChanged destroy and
		// re-instantiate every page. This is what routes each page through instantiateItem while
		// isRemoveFragment is true.
		return POSITION_NONE;
	}
}
