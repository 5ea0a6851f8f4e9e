/*
 * Flips the detail page's friend flag after a follow dialog reports back, whatever resultCode is
 * passed, and then redraws the header.
 */
package com.jalnotia.activity.share;

import com.jalnotia.callback.ItemClickListener;
import com.jalnotia.listener.CommonItemClickListener;

final class FriendToggleCallback implements CommonItemClickListener, ItemClickListener {
	final SharePetDetailActivity activity;
	FriendToggleCallback(SharePetDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(int resultCode) {
		// Any positive value becomes 0, and zero or below becomes 1, so the flag ends as 0 or 1.
		if (activity.picDetail.isMyFriend > 0) {
			activity.picDetail.isMyFriend = 0;
		} else {
			activity.picDetail.isMyFriend = 1;
		}
		activity.refreshHeader();
	}
}
