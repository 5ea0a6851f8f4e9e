package com.jalnotia.callback;

/**
 * Told when a list's adapter is set up.
 */
public interface ListCallback {
	void onAdapterReady();
}
