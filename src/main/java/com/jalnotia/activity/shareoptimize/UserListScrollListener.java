package com.jalnotia.activity.shareoptimize;

import android.widget.AbsListView;

import com.jalnotia.net.request.RequestFactory;

/** Loads the next page of users when the list is scrolled to its end while more are reported. */
final class UserListScrollListener implements AbsListView.OnScrollListener {
	final UserInfoListActivity activity;

	UserListScrollListener(UserInfoListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (!activity.loading && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount
				&& activity.searchResult.data.totalNum > activity.loadedCount) {
			activity.loading = true;
			activity.pageIndex = 3;
			RequestFactory.getUserList(activity.loadedCount, activity.searchType).send(activity.networkHandler);
		}
	}
}
