package com.jalnotia.activity.mall;

import com.jalnotia.listener.CommentActionListener;
import com.jalnotia.utils.business.NavigationHelper;

final class MallMainActionListener implements CommentActionListener {
	final MallMainActivity activity;
	MallMainActionListener(MallMainActivity activity){this.activity = activity;}

	// action 1 opens the commenting user's timeline
	@Override
	public final void onAction(int action, int position) {
		// Action 2 (a tap on the content) opens its attachment; other action codes are ignored.
		if (action == 2) {
			MallMainActivity.openCommentMedia(activity, position);
		} else if (action == 1) {
			// position indexes commentResponse's list directly.
			NavigationHelper.openUserTimeline(activity.commentResponse.data.list.get(position).cuser.id, activity);
		}
	}
}
