package com.jalnotia.callback;

/**
 * A page that can be asked to reload its data.
 */
public interface RefreshCallback {
	void refreshData();
}
