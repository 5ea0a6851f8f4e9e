/*
 * Opens a user timeline for action type 1; the second argument is used directly as the user id,
 * not as a list index, and other types do nothing.
 */
package com.jalnotia.activity.share;

import com.jalnotia.listener.CommentActionListener;
import com.jalnotia.utils.business.NavigationHelper;

final class ShareDetailCommentListener implements CommentActionListener {
	
	final ShareDetailCommentActivity activity;

	ShareDetailCommentListener(ShareDetailCommentActivity a) {
		activity = a;
	}

	@Override
	public void onCommentAction(int type, int wowoId) {
		if (type == 1) {
			NavigationHelper.openUserTimeline(wowoId, activity);
		}
	}
}
