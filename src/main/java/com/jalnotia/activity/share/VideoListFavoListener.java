/*
 * Sends the change through FavoriteManager with the post's current state. The state is then
 * flipped locally without waiting for a reply, so the row redraws at once.
 */
package com.jalnotia.activity.share;

import com.jalnotia.callback.ItemClickListener;
import com.jalnotia.response.main.TieziAddData1;
import com.jalnotia.response.main.TieziVideoData;
import com.jalnotia.utils.business.FavoriteManager;
import com.jalnotia.utils.session.UserSession;

/** A row's favourite button adds the video post to the user's favourites or takes it out. */
final class VideoListFavoListener implements ItemClickListener {
	final VideoListActivity activity;

	VideoListFavoListener(VideoListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(int position) {
		// A logged-out user is sent to login instead, and nothing changes.
		if (!UserSession.isLoggedIn()) {
			activity.toMyLogin(null, ShareMainActivity.class, true);
			return;
		}
		TieziAddData1 item = ((TieziVideoData) activity.pageData).list.get(position);
		FavoriteManager.getInstance().changeFavorite(item.isfavorite, item.id, activity.tag, activity);
		// Any positive isfavorite becomes 0, and zero or negative becomes 1; for example 1 turns
		// to 0 and 0 turns to 1.
		item.isfavorite = item.isfavorite > 0 ? 0 : 1;
		activity.adapter.notifyDataSetChanged();
	}
}
