/*
 * Opens the shared picture's detail for id i through NavigationHelper, unless status j is 4, in
 * which case it only shows the share_video_verifying toast.
 */
package com.jalnotia.activity.photohandler;

import com.jalnotia.R;
import com.jalnotia.listener.CommentActionListener;
import com.jalnotia.utils.business.NavigationHelper;

final class TagPicListListener implements CommentActionListener {
	final TagPicListActivity activity;

	TagPicListListener(TagPicListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onAction(int i, int j) {
		if (j != 4)
			NavigationHelper.openSharePetDetail(i, activity);
		else
			activity.showToast(activity.getResources().getString(
					R.string.share_video_verifying));
	}
}
