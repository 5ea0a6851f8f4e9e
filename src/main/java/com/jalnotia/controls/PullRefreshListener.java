package com.jalnotia.controls;

/**
 * A list pulled down to reload; the refresh of a bounce layout is such a pull.
 */
public interface PullRefreshListener extends RefreshListener {

	void onPullDown();

	@Override
	default void onRefresh() {
		onPullDown();
	}
}
