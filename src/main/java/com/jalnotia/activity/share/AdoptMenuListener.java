package com.jalnotia.activity.share;

import com.jalnotia.callback.ItemClickListener;

/**
 * Menu on the user's own adoption photo: option 0 asks to delete it, option 1 switches its
 * adoption status.
 */
final class AdoptMenuListener implements ItemClickListener {

	final SharePetDetailActivity activity;

	AdoptMenuListener(SharePetDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(int which) {
		if (which == 0) {
			activity.confirmDeletePic();
		} else if (which == 1) {
			activity.toggleAdoptStatus();
		}
	}
}
