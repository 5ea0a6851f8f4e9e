/*
 * Pages the user's news from scroll callbacks by reading and writing the activity's myNews,
 * moreNews, listOffset, isLoadingMore and newsAdapter.
 */
package com.jalnotia.activity.share;

import android.widget.AbsListView;

import com.jalnotia.net.request.RequestFactory;
import com.jalnotia.utils.UserInfo;

/** At the list's end the news fetched ahead (moreNews) join the list, and the page after them is fetched ahead. */
final class NewsScrollListener implements AbsListView.OnScrollListener {
	final PetMyListActivity activity;

	NewsScrollListener(PetMyListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// This fires only when the last row is visible, the total is above listOffset, and a
		// buffered page exists. For example, 20 rows with the first at 15 and 5 visible gives 20
		// >= 20.
		if (!activity.isLoadingMore && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount
				&& activity.myNews.totalNum > activity.listOffset && !activity.moreNews.isEmpty()) {
			activity.isLoadingMore = true;
			activity.myNews.list.addAll(activity.moreNews);
			activity.moreNews.clear();
			// The offset steps by 6 before the request, so the next fetch starts after the page
			// just shown.
			activity.listOffset += 6;
			activity.newsAdapter.notifyDataSetChanged();
			RequestFactory.getMyPicMore(UserInfo.getInstance().getUserId(), activity.listOffset,
					UserInfo.getInstance().getToken(), UserInfo.getInstance().getDeviceId()).execute(activity.netListener);
			activity.isLoadingMore = false;
		}
	}
}
