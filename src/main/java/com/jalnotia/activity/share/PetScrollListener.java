package com.jalnotia.activity.share;

import android.widget.AbsListView;

import com.jalnotia.net.api.RequestFactory;

/** Loads the next page of pets when the list is scrolled to its end while more are reported. */
final class PetScrollListener implements AbsListView.OnScrollListener {
	final PetLingYangActivity activity;

	PetScrollListener(PetLingYangActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (!activity.loading && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount
				&& activity.picData.data.totalNum > activity.loadedCount) {
			activity.loading = true;
			activity.loadMode = 1;
			RequestFactory.getLingYangList(activity.loadedCount).send(activity.netClient);
		}
	}
}
