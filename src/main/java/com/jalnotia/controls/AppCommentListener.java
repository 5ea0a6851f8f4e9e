package com.jalnotia.controls;

/**
 * The app recommendation spot of the home view tapped.
 */
public interface AppCommentListener {
	void onAppCommentClick();
}
