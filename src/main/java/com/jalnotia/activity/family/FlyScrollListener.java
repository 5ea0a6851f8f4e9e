package com.jalnotia.activity.family;

import android.widget.AbsListView;

/**
 * While the rank list of FamilyFlyActivity flings, list refreshes are held back (suspended);
 * once it settles they run again and the rows are redrawn.
 */
final class FlyScrollListener implements AbsListView.OnScrollListener {

	final FamilyFlyActivity activity;

	FlyScrollListener(FamilyFlyActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		activity.suspended = scrollState == SCROLL_STATE_FLING;
		if (!activity.suspended && view.getAdapter() != null) {
			((android.widget.BaseAdapter) view.getAdapter()).notifyDataSetChanged();
		}
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
