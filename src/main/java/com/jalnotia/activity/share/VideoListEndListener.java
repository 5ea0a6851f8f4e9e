package com.jalnotia.activity.share;

import com.jalnotia.callback.ItemClickListener;

/** The header's video has played to its end: the list moves on to the first similar video. */
final class VideoListEndListener implements ItemClickListener {
	final VideoListActivity activity;

	VideoListEndListener(VideoListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(int position) {
		activity.listView.setSelection(activity.listView.getHeaderViewsCount());
	}
}
