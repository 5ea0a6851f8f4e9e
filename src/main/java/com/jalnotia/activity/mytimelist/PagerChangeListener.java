/*
 * Forwards each selected page to the static switchTab of the choice activity so its tabs follow
 * swipes; scroll offsets and scroll-state changes are ignored.
 */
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

	@Override
	public final void onPageScrollStateChanged(int state) {
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public final void onPageSelected(int position) {
		MyTimeYiMiaoChoiceActivity.switchTab(activity, position);
	}
}
