/*
 * Updates the emoji page indicator when a page is selected and ignores the scroll callbacks.
 */
package com.jalnotia.activity.group;

import android.support.v4.view.ViewPager;

/**
 * 表情翻页：页码显示为 “当前页/总页数”
 */
final class FacePageChangeListener implements ViewPager.OnPageChangeListener {
	final CommonFaceFragment fragment;

	FacePageChangeListener(CommonFaceFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onPageSelected(int position) {
		// The zero-based position becomes one-based, with a fixed total of 2, so position 0 shows
		// "1/2".
		fragment.positionText.setText((position + 1) + "/2");
	}

	@Override
	public final void onPageScrolled(int position, float offset, int offsetPixels) {
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
	}
}
