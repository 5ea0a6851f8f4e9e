package com.jalnotia.activity.share;

import com.jalnotia.callback.ItemClickListener;

/**
 * The one option of the menu on another user's photo: add it to or remove it from the
 * favourites.
 */
final class FavoriteMenuListener implements ItemClickListener {

	final SharePetDetailActivity activity;

	FavoriteMenuListener(SharePetDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(int which) {
		activity.onFavoriteMenuClick();
	}
}
