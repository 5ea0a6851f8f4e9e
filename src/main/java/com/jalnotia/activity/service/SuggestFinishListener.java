/*
 * Item-click callback that closes the AddSuggestActivity it was built with, ignoring the clicked
 * position.
 */
package com.jalnotia.activity.service;

import com.jalnotia.callback.ItemClickListener;

final class SuggestFinishListener implements ItemClickListener {
	final AddSuggestActivity activity; 
	SuggestFinishListener(final AddSuggestActivity access) {
		activity=access;
	}	

	@Override
	public final void onItemClick(final int position) {
		activity.finish();
	}
}
