/*
 * Shares an event by keeping its id in this one shared instance, then handing every argument to
 * FavoriteManager's share, which opens ShareHelper's share choice, using the title when the
 * description is null.
 */
package com.jalnotia.utils.business;

import android.app.Activity;

/**
 * Sharing of events, under the name the event screens use.
 */
public final class ShareManager {

	private static ShareManager instance;

	public int shareTargetId;
	public int shareType;

	public static synchronized ShareManager getInstance() {
		if (instance == null) {
			instance = new ShareManager();
		}
		return instance;
	}

	public void share(final int id, final String key, final String icon, final String title, final String url,
			final String description, final Activity activity, final String tag) {
		// Set before the hand-off, so the id is already here when the share choice opens.
		shareTargetId = id;
		FavoriteManager.getInstance().share(id, key, icon, title, url, description, activity, tag);
	}
}
