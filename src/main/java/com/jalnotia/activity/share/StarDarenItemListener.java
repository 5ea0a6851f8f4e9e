/*
 * Forwards row action 1 to StarDarenListFragment.changeFollow with the row position; other action
 * types are ignored.
 */
package com.jalnotia.activity.share;

import com.jalnotia.listener.CommentActionListenerInterface;

final class StarDarenItemListener implements CommentActionListenerInterface, com.jalnotia.listener.CommentActionListener {
	final StarDarenListFragment fragment;
	StarDarenItemListener(StarDarenListFragment starDarenListFragment) {
		this.fragment = starDarenListFragment;
	}

	@Override
	public final void onCommentAction(int opType, int position) {
		if (opType == 1) {
			StarDarenListFragment.changeFollow(fragment, position);
		}
	}
}
