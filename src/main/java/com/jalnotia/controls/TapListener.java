package com.jalnotia.controls;

/**
 * A single tap on a TouchImageView.
 */
public interface TapListener {
	void onTap();
}
