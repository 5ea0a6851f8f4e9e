package com.jalnotia.activity.share;

import com.jalnotia.callback.ActionCallback;

/** The follow button of the video post's header follows or unfollows its author. */
final class VideoListWenListener implements ActionCallback {
	final VideoListActivity activity;

	VideoListWenListener(VideoListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onActionCallback(int type) {
		activity.attentionTopicCreator();
	}
}
