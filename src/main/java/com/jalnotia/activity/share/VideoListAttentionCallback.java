/*
 * Mirrors a follow result into the loaded row: which equal to 1 sets the author's isfriend to 1,
 * any other value sets it to 0, and then the adapter redraws.
 */
package com.jalnotia.activity.share;

import com.jalnotia.callback.ItemClickListener;
import com.jalnotia.response.main.TieziVideoData;

/** A row's author is followed (1) or no longer (2). */
final class VideoListAttentionCallback implements ItemClickListener {
	final VideoListActivity activity;
	/**
	 * Fixed at construction; it indexes pageData's list when the result arrives.
	 */
	private final int position;

	VideoListAttentionCallback(VideoListActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public final void onItemClick(int which) {
		((TieziVideoData) activity.pageData).list.get(position).creater.isfriend = which == 1 ? 1 : 0;
		activity.adapter.notifyDataSetChanged();
	}
}
