package com.jalnotia.activity.gate;

import android.widget.AbsListView;

import com.jalnotia.net.api.RequestFactory;

/**
 * Loads the next page of the event's photos on GateHuDongActivity when the list reaches its end
 * while more are left.
 */
final class ScrollListener implements AbsListView.OnScrollListener {

	final GateHuDongActivity activity;

	ScrollListener(GateHuDongActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (!activity.loading && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount
				&& activity.eventPics.data.totalNum > activity.loadedCount) {
			GateHuDongActivity.startLoading(activity);
			GateHuDongActivity.setLoadMoreMode(activity);
			RequestFactory.getEventPics(activity.eventId, activity.loadedCount).setCallback(activity.netRequest);
		}
	}
}
