/*
 * Keeps the video post chosen when the listener was made and opens that very post on a tap. The
 * detail screen gets only the post's id, under topicId.
 */
package com.jalnotia.activity.share;

import android.os.Bundle;
import android.view.View;

import com.jalnotia.activity.group.TieziDetailActivity;
import com.jalnotia.response.main.TieziAddData1;

/** The video tab's cover (the site's own video) opens that video post's detail. */
final class ShareVideoCoverClickListener implements View.OnClickListener {
	final ShareVideoListFragment fragment;
	private final TieziAddData1 video;

	ShareVideoCoverClickListener(ShareVideoListFragment fragment, TieziAddData1 video) {
		this.fragment = fragment;
		this.video = video;
	}

	@Override
	public final void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putInt("topicId", video.id);
		fragment.qStartActivity(TieziDetailActivity.class, bundle);
	}
}
