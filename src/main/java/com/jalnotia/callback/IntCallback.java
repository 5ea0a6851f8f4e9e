package com.jalnotia.callback;

/**
 * A single int handed back.
 */
public interface IntCallback {
	void onCallback(int value);
}
