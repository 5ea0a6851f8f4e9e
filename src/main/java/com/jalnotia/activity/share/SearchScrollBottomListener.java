package com.jalnotia.activity.share;

/** The search results reached their end; the search answers one page, so nothing more loads. */
final class SearchScrollBottomListener implements com.jalnotia.controls.ScrollToBottomListener {
	final SearchActivity activity;

	SearchScrollBottomListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onScrollToBottom() {
	}
}
