/*
 * A pull-to-refresh gesture calls the activity's refreshList; the refresh view passed in is not
 * used here.
 */
package com.jalnotia.activity.expertquery;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 下拉时从头重新加载小组列表
 */
final class GroupRefreshListener implements PullToRefreshBase.OnRefreshListener {
	final QueryDialogActivity activity;

	GroupRefreshListener(QueryDialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase refreshView) {
		activity.refreshList();
	}
}
