/*
 * Serves a fixed list of prebuilt views as ViewPager pages, with each view serving as its own page
 * key. instantiateItem moves the view at a position into the pager, and destroyItem removes it
 * again. getCount reads the list size on every call.
 */
package com.jalnotia.adapter.share;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class MyPageAdapter extends PagerAdapter {

	private ArrayList<View> pages;

	public MyPageAdapter(ArrayList<View> pages) {
		this.pages = pages;
	}

	@Override
	public int getCount() {
		return pages.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	/**
	 * This removes the list's view rather than the object passed in. The two are the same view,
	 * because instantiateItem returns it.
	 */
	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(pages.get(position));
	}

	@Override
	public Object instantiateItem(View container, int position) {
		// A page that the screen found in its own layout moves from there into the pager.
		if (pages.get(position).getParent() instanceof ViewGroup) {
			((ViewGroup) pages.get(position).getParent()).removeView(pages.get(position));
		}
		((ViewPager) container).addView(pages.get(position));
		return pages.get(position);

	}
}
