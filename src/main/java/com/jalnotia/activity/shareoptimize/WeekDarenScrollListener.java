package com.jalnotia.activity.shareoptimize;

import android.widget.AbsListView;

import com.jalnotia.net.request.RequestFactory;

/** Loads the next page of week stars when the list is scrolled to its end while more are reported. */
final class WeekDarenScrollListener implements AbsListView.OnScrollListener {
	final WeekDarenActivity activity;

	WeekDarenScrollListener(WeekDarenActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (!activity.loading && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount
				&& activity.darenData.data.totalNum > activity.loadedCount) {
			activity.loading = true;
			activity.pageIndex = 3;
			RequestFactory.getWeekDaren(activity.loadedCount).send(activity.networkHandler);
		}
	}
}
