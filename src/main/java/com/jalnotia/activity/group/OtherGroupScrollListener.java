/*
 * Loads the next page of groups when the list reaches the bottom of its last full page of 15 rows.
 */
package com.jalnotia.activity.group;

import android.widget.AbsListView;

import com.jalnotia.net.api.RequestFactory;

/**
 * 滑到最后一页的底部时加载下一页小组
 */
final class OtherGroupScrollListener implements AbsListView.OnScrollListener {
	final OtherGroupActivity activity;

	OtherGroupScrollListener(OtherGroupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int first, int visibleCount, int total) {
		// Example: with total 40 the threshold is (40/15)*15 = 30. Totals of 15 or fewer never
		// trigger, and loadingMore blocks a second request while one is pending.
		if (!activity.loadingMore && total > 15 && (first + visibleCount) >= ((total / 15) * 15)
				&& view.getChildAt(visibleCount - 1).getBottom() <= view.getHeight()) {
			OtherGroupActivity.markLoadingMore(activity);
			// The first argument is 4 here, where the dog group list passes 2, and offset selects
			// the next page.
			RequestFactory.searchGroups(4, activity.offset).send(activity.requestHandler);
		}
	}
}
