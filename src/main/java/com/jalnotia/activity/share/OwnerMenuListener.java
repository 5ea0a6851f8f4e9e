package com.jalnotia.activity.share;

import com.jalnotia.callback.ItemClickListener;

/**
 * Menu on the user's own photo: option 0 toggles the favourite, option 1 asks to delete it.
 */
final class OwnerMenuListener implements ItemClickListener {

	final SharePetDetailActivity activity;

	OwnerMenuListener(SharePetDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(int which) {
		if (which == 0) {
			activity.onFavoriteMenuClick();
		} else if (which == 1) {
			activity.confirmDeletePic();
		}
	}
}
