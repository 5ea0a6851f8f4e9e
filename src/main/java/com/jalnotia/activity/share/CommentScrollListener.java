package com.jalnotia.activity.share;

import android.view.View;
import android.widget.AbsListView;

/** The older wenwen picture detail's list: the comment bar hides while the list scrolls. */
final class CommentScrollListener implements AbsListView.OnScrollListener {
	final SharePetWenWenDetail activity;

	CommentScrollListener(SharePetWenWenDetail activity) {
		this.activity = activity;
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		activity.bottomLayout.setVisibility(scrollState == SCROLL_STATE_IDLE ? View.VISIBLE : View.GONE);
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
