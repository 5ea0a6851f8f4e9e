/*
 * Lets the all-results fragment switch the search screen to the tab at the clicked position.
 */
package com.jalnotia.activity.search;

import com.jalnotia.callback.ItemClickListener;

final class TabChangeListener implements ItemClickListener {
	final SearchMainActivity activity;

	TabChangeListener(SearchMainActivity searchMainActivity) {
		activity = searchMainActivity;
	}

	@Override
	public final void onItemClick(int pos) {
		// pos is stored unchecked; showSelectedTab ignores values outside 0 to 6.
		activity.tabIndex = pos;
		activity.showSelectedTab();
	}
}
