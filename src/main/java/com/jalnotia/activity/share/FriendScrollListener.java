/*
 * Watches the friends' news list. When its last row becomes visible, it appends the prefetched
 * page (moreNews) to the shown days, expands every day again, and requests the following page in
 * the background.
 */
package com.jalnotia.activity.share;

import android.widget.AbsListView;

import com.jalnotia.net.api.RequestFactory;
import com.jalnotia.utils.session.UserSession;

/** At the list's end the news fetched ahead (moreNews) join the list, and the page after them is fetched ahead. */
final class FriendScrollListener implements AbsListView.OnScrollListener {
	final PetAllActivity activity;

	FriendScrollListener(PetAllActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Runs only when all of these hold: not already busy, the list is not empty, its end is
		// visible, the server total exceeds nextOffset, and a prefetched page is waiting.
		if (!activity.isLoadingMore && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount
				&& activity.friendNewsData.totalNum > activity.nextOffset && !activity.moreNews.isEmpty()) {
			activity.isLoadingMore = true;
			activity.friendNewsData.dateFriendNews.addAll(activity.moreNews);
			activity.moreNews.clear();
			// The offset advances by 6 each time. For example, 6 becomes 12, and the request below
			// asks from 12.
			activity.nextOffset += 6;
			activity.adapter.notifyDataSetChanged();
			// Groups added to the list start folded, so every day is expanded again after the
			// refresh.
			for (int i = 0; i < activity.friendNewsData.dateFriendNews.size(); i++) {
				activity.listView.expandGroup(i);
			}
			RequestFactory.getFriendNewsMore(UserSession.getInstance().getWoId(), activity.nextOffset,
					UserSession.getInstance().getSessionKey(), null).send(activity.netCallback);
			activity.isLoadingMore = false;
		}
	}
}
