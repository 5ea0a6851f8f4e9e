/*
 * Dispatches a comment row's action code to the detail activity after reading the comment at the
 * given position; codes other than 1 to 4 are ignored.
 */
package com.jalnotia.activity.group;

import com.jalnotia.listener.CommentActionListener;
import com.jalnotia.response.main.TieziCommentData;
import com.jalnotia.response.main.TieziCommentItem;
import com.jalnotia.utils.business.UserNavigator;

/**
 * 活动评论行的操作：1 播放视频，2 打开评论者主页，3 回复，4 删除
 */
final class CommentItemListener implements CommentActionListener {
	final GroupActivityDetailActivity activity;

	CommentItemListener(GroupActivityDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onAction(int action, int position) {
		// This is read before the switch for every code, so the position must be valid in the
		// comment list even for code 1.
		TieziCommentItem item = ((TieziCommentData) activity.pageData).list.get(position);
		switch (action) {
		case 1:
			activity.playCommentVideo(position);
			break;
		case 2:
			UserNavigator.openUserPage(item.cuser.id, activity);
			break;
		case 3:
			activity.showReplyInput(item.cuser.name, item.id);
			break;
		case 4:
			activity.showCommentActionDialog(position);
			break;
		}
	}
}
