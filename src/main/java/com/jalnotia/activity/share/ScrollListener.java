package com.jalnotia.activity.share;

import android.view.View;
import android.widget.AbsListView;

/** The older picture detail's list: the comment bar hides while the list scrolls. */
final class ScrollListener implements AbsListView.OnScrollListener {
	final SharePetDetail activity;

	ScrollListener(SharePetDetail activity) {
		this.activity = activity;
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		activity.bottomBar.setVisibility(scrollState == SCROLL_STATE_IDLE ? View.VISIBLE : View.GONE);
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
