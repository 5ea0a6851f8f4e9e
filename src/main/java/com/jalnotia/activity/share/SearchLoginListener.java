package com.jalnotia.activity.share;

/** The log-in button of the prompt: opens the log-in screen, which then opens the picture chosen. */
final class SearchLoginListener extends FavLoginListener {

	SearchLoginListener(SearchActivity activity, int picId) {
		super(activity, picId);
	}
}
