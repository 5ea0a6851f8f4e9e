/*
 * Forwards the pull-to-refresh gesture on the detail list to MallDetailActivity.refreshData; the
 * refreshView argument is not used.
 */
package com.jalnotia.activity.mall;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class DetailRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

	final MallDetailActivity activity;
	
	DetailRefreshListener(MallDetailActivity act) {
		activity = act;
	}
	
	@Override
	public final void onRefresh(final PullToRefreshBase<ListView> refreshView) {
		activity.refreshData();
	}

}
