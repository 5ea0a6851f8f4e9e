/*
 * Opens SharePetDetailActivity for a tapped item by putting the first argument into the bundle as
 * picId; when the second argument is 4 it shows the video-verifying toast and opens nothing.
 */
package com.jalnotia.activity.share;

import android.os.Bundle;

import com.jalnotia.R;
import com.jalnotia.listener.CommentActionListener;

final class ShareMengChongItemListener implements CommentActionListener {

	final ShareMengChongActivity activity;

	ShareMengChongItemListener(ShareMengChongActivity a) {
		activity = a;
	}

	@Override
	public void onCommentAction(int position, int visiable) {
		if (visiable != 4) {
			Bundle bundle = new Bundle();
			bundle.putInt("picId", position);
			activity.qStartActivity(SharePetDetailActivity.class, bundle);
		} else {
			activity.showToast(activity.getResources().getString(
					R.string.share_video_verifying));
		}
	}
}
