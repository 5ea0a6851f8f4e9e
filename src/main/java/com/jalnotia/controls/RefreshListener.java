package com.jalnotia.controls;

/**
 * A pull-to-refresh released past its threshold: the owner reloads.
 */
public interface RefreshListener {
	void onRefresh();

	/** 滑到底部时加载更多；不分页的页面不用它 */
	default void onLoadMore() {
	}
}
