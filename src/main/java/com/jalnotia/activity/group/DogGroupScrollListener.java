/*
 * Starts loading the next page of groups when the list is scrolled to the bottom of its last full
 * page of 15 rows.
 */
package com.jalnotia.activity.group;

import android.widget.AbsListView;

import com.jalnotia.net.api.RequestFactory;

/**
 * 滑到最后一页的底部时加载下一页小组
 */
final class DogGroupScrollListener implements AbsListView.OnScrollListener {
	final DogGroupActivity activity;

	DogGroupScrollListener(DogGroupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int first, int visibleCount, int total) {
		// Example: with total 37 the threshold is (37/15)*15 = 30, so loading starts once
		// first+visibleCount reaches 30 and the last visible row ends inside the list. A total of
		// 15 or fewer never loads more, and the loadingMore check stops this from firing while a
		// load is pending.
		if (!activity.loadingMore && total > 15 && (first + visibleCount) >= ((total / 15) * 15)
				&& view.getChildAt(visibleCount - 1).getBottom() <= view.getHeight()) {
			DogGroupActivity.markLoadingMore(activity);
			RequestFactory.searchGroups(2, activity.offset).send(activity.requestHandler);
		}
	}
}
