/*
 * Pull-to-refresh callback that zeroes the activity's loaded count before calling initData, so the
 * reload starts with no rows counted.
 */
package com.jalnotia.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 下拉刷新监听
 * 
 */
final class PageRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	final BasePageActivity activity;

	PageRefreshListener(BasePageActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.loadedCount = 0;
		activity.initData();
	}
}
