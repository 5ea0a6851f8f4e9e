/*
 * Routes comment-row actions on the photo detail page. opType 1 opens a user timeline. opType 2
 * either offers deletion of the viewer's own comment or opens a reply box for someone else's.
 * Deletion is handed to CommentDeleteCallback, which reaches the page through this listener's
 * activity.
 */
package com.jalnotia.activity.share;

import com.jalnotia.listener.CommentActionListenerInterface;
import com.jalnotia.utils.business.NavigationHelper;
import com.jalnotia.utils.session.UserSession;
import com.jalnotia.view.DeleteChoiceDialog;

/**
 * 宠物详情页评论监听器
 */
final class CommentActionListener implements CommentActionListenerInterface, com.jalnotia.listener.CommentActionListener {
	/**
	 * CommentDeleteCallback reads the detail data and views through parent.activity.
	 */
	final SharePetDetailActivity activity;
	CommentActionListener(SharePetDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCommentAction(int opType, int position) {
		// Only opTypes 1 and 2 are handled; any other value does nothing.
		if (opType == 1) {
			NavigationHelper.openUserTimeline(position, activity);
		} else if (opType == 2) {
			UserSession.getInstance();
			if (UserSession.isLogin()) {
				UserSession.getInstance();
				// A comment counts as the viewer's own when its cwoid equals the session woid.
				if (activity.picDetail.obj.clist.get(position).cwoid == UserSession.getWoid()) {
					final DeleteChoiceDialog choiceView = new DeleteChoiceDialog(activity);
					choiceView.show();
					// The row position is captured so the callback removes the same clist entry it
					// asks the server to delete.
					choiceView.setChoiceListener(new CommentDeleteCallback(this, position));
				} else {
					// The reply box gets a label built from the commenter's nickname, plus that
					// comment's id, nickname and cwoid.
					activity.showReplyBox(
							"回复 " + activity.picDetail.obj.clist.get(position).nickName, 
							activity.picDetail.obj.clist.get(position).id, 
							activity.picDetail.obj.clist.get(position).nickName,
							activity.picDetail.obj.clist.get(position).cwoid);
				}
			} else {
				// When logged out, login is started with the photo detail as the target class.
				activity.toLogin(SharePetDetailActivity.class);
			}
		}
	}
}
