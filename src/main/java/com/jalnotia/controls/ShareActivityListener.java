package com.jalnotia.controls;

/**
 * The share spot of the home view tapped.
 */
public interface ShareActivityListener {
	void onShareClick();
}
