package com.jalnotia.activity.share;

import com.jalnotia.callback.ItemClickListener;

/** The video post's author is followed (1) or no longer (2): the header's button says so. */
final class VideoListTopAttentionCallback implements ItemClickListener {
	final VideoListActivity activity;

	VideoListTopAttentionCallback(VideoListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(int which) {
		activity.topicData.creater.isfriend = which == 1 ? 1 : 0;
		activity.topView.attentionView.setAttention(activity.topicData.creater.isfriend);
	}
}
