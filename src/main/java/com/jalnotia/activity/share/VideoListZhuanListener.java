/*
 * Shares the video post at a tapped row's position: it takes that post from the activity's page
 * data, cast to TieziVideoData, and passes its text, first picture and topic page address to
 * VideoListActivity.share.
 */
package com.jalnotia.activity.share;

import com.jalnotia.callback.ItemClickListener;
import com.jalnotia.config.AppConstants;
import com.jalnotia.response.main.TieziAddData1;
import com.jalnotia.response.main.TieziVideoData;

/** A row's forward button shares that video post's page. */
final class VideoListZhuanListener implements ItemClickListener {
	final VideoListActivity activity;

	VideoListZhuanListener(VideoListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(int position) {
		TieziAddData1 item = ((TieziVideoData) activity.pageData).list.get(position);
		// A post with no pictures shares an empty image address instead of failing on get(0).
		String imageUrl = item.pics == null || item.pics.isEmpty() ? "" : item.pics.get(0).spath;
		String text = item.content == null ? "" : item.content;
		VideoListActivity.share(0, text, text, imageUrl, AppConstants.H5_URL + "wap/topic.html?id=" + item.id,
				"T" + item.id, activity, activity.tag);
	}
}
