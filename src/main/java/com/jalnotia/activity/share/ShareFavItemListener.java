/*
 * Opens the pet share detail for a tapped favourite, passing the first argument as its id; when
 * the second argument is 4 it shows the video-verifying toast instead.
 */
package com.jalnotia.activity.share;

import com.jalnotia.R;
import com.jalnotia.listener.CommentActionListener;
import com.jalnotia.utils.business.NavigationHelper;

final class ShareFavItemListener implements CommentActionListener {

	final ShareFavActivity activity;

	ShareFavItemListener(ShareFavActivity a) {
		activity = a;
	}

	@Override
	public void onCommentAction(int position, int visiable) {
		if (visiable != 4) {
			NavigationHelper.openSharePetDetail(position, activity);
		} else {
			activity.showToast(activity.getResources().getString(
					R.string.share_video_verifying));
		}
	}
}
