/*
 * Updates the row locally whatever which is: the post is marked praised and its count rises by one
 * before the adapter redraws.
 */
package com.jalnotia.activity.share;

import com.jalnotia.callback.ItemClickListener;
import com.jalnotia.response.main.TieziAddData1;
import com.jalnotia.response.main.TieziVideoData;

/** A row's video post is praised: its count goes up at once. */
final class VideoListPraiseCallback implements ItemClickListener {
	final VideoListActivity activity;
	/**
	 * Index into pageData's list, fixed when the callback is made.
	 */
	private final int position;

	VideoListPraiseCallback(VideoListActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public final void onItemClick(int which) {
		TieziAddData1 item = ((TieziVideoData) activity.pageData).list.get(position);
		item.ispraise = 1;
		item.prisenum++;
		activity.adapter.notifyDataSetChanged();
	}
}
