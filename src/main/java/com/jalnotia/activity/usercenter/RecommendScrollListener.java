package com.jalnotia.activity.usercenter;

import android.widget.AbsListView;

/**
 * Notes while the recommended list is being flung, so a network error then does not redraw it;
 * the list is redrawn once it comes to rest.
 */
final class RecommendScrollListener implements AbsListView.OnScrollListener {

	final WenWenReComment1Activity activity;

	RecommendScrollListener(final WenWenReComment1Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		activity.loading = scrollState != SCROLL_STATE_IDLE;
		if (!activity.loading) {
			activity.adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
