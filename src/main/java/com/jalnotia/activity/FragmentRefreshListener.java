/*
 * Pull-to-refresh callback that zeroes the fragment's loaded count and then calls initData, so the
 * reload starts with no rows counted.
 */
package com.jalnotia.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 下拉刷新监听
 * 
 */
final class FragmentRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	final BasePageFragment fragment;

	FragmentRefreshListener(BasePageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onRefresh(PullToRefreshBase<ListView> refreshView) {
		fragment.loadedCount = 0;
		fragment.initData();
	}
}
