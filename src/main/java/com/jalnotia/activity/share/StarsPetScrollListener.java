/*
 * Shows the fragment's back-to-top button once the list is scrolled past its first rows, and hides
 * it otherwise.
 */
package com.jalnotia.activity.share;

import android.view.View;
import android.widget.AbsListView;

/**
 * 萌宠明星页面滚动事件
 */
final class StarsPetScrollListener implements AbsListView.OnScrollListener {
	final StarsPetNewFragment fragment;
	StarsPetScrollListener(StarsPetNewFragment starsPetNewFragment) {
		this.fragment = starsPetNewFragment;
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		// The button is visible from item index 21 onward. For example, a first visible item of 20
		// keeps it hidden, and 21 shows it. This is rechecked on every scroll callback.
		if (firstVisibleItem > 20) {
			fragment.toTopButton.setVisibility(View.VISIBLE);
		} else {
			fragment.toTopButton.setVisibility(View.GONE);
		}
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
	}
}
