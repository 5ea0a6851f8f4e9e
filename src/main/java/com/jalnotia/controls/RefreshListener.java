package com.jalnotia.controls;

/**
 * A pull-to-refresh released past its threshold: the owner reloads.
 */
public interface RefreshListener {
	void onRefresh();
}
