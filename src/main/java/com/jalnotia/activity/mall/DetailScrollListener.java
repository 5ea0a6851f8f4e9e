/*
 * Shows MallDetailActivity's toTopView while the list is scrolled down and hides it near the top.
 */
package com.jalnotia.activity.mall;

import android.view.View;
import android.widget.AbsListView;

final class DetailScrollListener implements AbsListView.OnScrollListener {

	final MallDetailActivity activity;
	
	DetailScrollListener(MallDetailActivity act) {
		activity = act;
	}
	
	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// A first visible item index of 6 or more shows the view; INVISIBLE hides it but keeps its
		// layout space.
		if (firstVisibleItem > 5) {
			activity.toTopView.setVisibility(View.VISIBLE);
		} else {
			activity.toTopView.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
	}

}
