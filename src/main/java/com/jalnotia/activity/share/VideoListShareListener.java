/*
 * Builds the share from the activity's topicData: the content text is passed twice, the first
 * picture serves as the image, and the post's page address and an id prefixed with T are added.
 */
package com.jalnotia.activity.share;

import android.view.View;

import com.jalnotia.config.AppConstants;

/** The share button of the video post's header shares the post's page. */
final class VideoListShareListener implements View.OnClickListener {
	final VideoListActivity activity;

	VideoListShareListener(VideoListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// A null or empty picture list gives an empty image address.
		String imageUrl = activity.topicData.pics == null || activity.topicData.pics.isEmpty() ? ""
				: activity.topicData.pics.get(0).spath;
		String text = activity.topicData.content == null ? "" : activity.topicData.content;
		VideoListActivity.share(0, text, text, imageUrl,
				AppConstants.H5_URL + "wap/topic.html?id=" + activity.topicData.id, "T" + activity.topicData.id,
				activity, activity.tag);
	}
}
