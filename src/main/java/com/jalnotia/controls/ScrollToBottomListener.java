package com.jalnotia.controls;

/**
 * The waterfall was scrolled to its end: time to load more.
 */
public interface ScrollToBottomListener {
	void onScrollToBottom();
}
