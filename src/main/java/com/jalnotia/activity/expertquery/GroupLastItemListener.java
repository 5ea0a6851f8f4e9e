/*
 * At the list end, a group search for the current query type starts at offset when no load runs
 * and totalNum exceeds offset; the result goes to the activity's network handler.
 */
package com.jalnotia.activity.expertquery;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.jalnotia.net.api.CommentApi;

/**
 * 滑到底部时，还有未加载的小组就追加下一页
 */
final class GroupLastItemListener implements PullToRefreshBase.OnLastItemVisibleListener {
	final QueryDialogActivity activity;

	GroupLastItemListener(QueryDialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLastItemVisible() {
		// With totalNum 45 and offset 20 a request goes out; with offset 45 none does.
		if (!activity.loading && activity.groups.data.totalNum > activity.offset) {
			activity.loading = true;
			activity.loadMode = 1;
			CommentApi.searchGroups(activity.queryType, activity.offset).send(activity.networkHandler);
		}
	}
}
