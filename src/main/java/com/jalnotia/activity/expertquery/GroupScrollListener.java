package com.jalnotia.activity.expertquery;

import android.widget.AbsListView;

/**
 * 小组列表的滚动：翻页由 GroupLastItemListener 做，弹窗里没有随滚动显示的控件
 */
final class GroupScrollListener implements AbsListView.OnScrollListener {
	final QueryDialogActivity activity;

	GroupScrollListener(QueryDialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
