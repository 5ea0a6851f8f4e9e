package com.jalnotia.activity.mytimelist;

import android.support.v4.view.ViewPager;

/**
 * 页卡滑动切换
 */
final class PagerChangeListener implements ViewPager.OnPageChangeListener {

	final MyTimeYiMiaoChoiceActivity activity;

	PagerChangeListener(MyTimeYiMiaoChoiceActivity activity) {
		this.activity = activity;
	}

	/**
	 * Only page selection matters; the scroll callbacks are left empty.
	 */
	@Override
	public final void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public final void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public final void onPageSelected(int arg0) {
		// The tab indicator follows the selected page index.
		MyTimeYiMiaoChoiceActivity.switchTab(activity, arg0);
	}
}
