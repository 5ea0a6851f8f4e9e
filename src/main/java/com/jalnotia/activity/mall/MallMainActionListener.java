package com.jalnotia.activity.mall;

import com.jalnotia.listener.CommentActionListener;
import com.jalnotia.utils.business.NavigationHelper;

final class MallMainActionListener implements CommentActionListener {
	final MallMainActivity activity;
	MallMainActionListener(MallMainActivity activity){this.activity = activity;}

	// action 1 opens the commenting user's timeline
	@Override
	public final void onItemAction(int action, int position) {
		// Action 2 hands the position to start; other action codes are ignored.
		if (action == 2) {
			activity.start(position);
		} else if (action == 1) {
			// position indexes commentResponse's list directly.
			NavigationHelper.openUserTimeline(activity.commentResponse.data.list.get(position).cuser.id, activity);
		}
	}
}
