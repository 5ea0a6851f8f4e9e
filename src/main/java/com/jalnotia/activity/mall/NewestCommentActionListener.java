package com.jalnotia.activity.mall;

import com.jalnotia.listener.CommentActionListener;
import com.jalnotia.response.main.TieziCommentData;
import com.jalnotia.utils.business.NavigationHelper;

final class NewestCommentActionListener implements CommentActionListener {

	final MallNewestCommentListActivity activity;
	
	NewestCommentActionListener(MallNewestCommentListActivity act) {
		activity = act;
	}
	
	@Override
	public final void onCommentAction(int action, int position) {
		// Action 1 opens the commenter's timeline and action 2 (a tap on the content) opens its attachment; other values are ignored.
		// position must index pageData's list, which must be TieziCommentData.
		if (action == 1) {
			//跳到评论者的个人主页
			NavigationHelper.openUserTimeline(
					((TieziCommentData) activity.pageData).getList().get(position).cwoid,
					activity);
		} else if (action == 2) {
			//查看评论附件
			MallNewestCommentListActivity.openCommentMedia(activity, position);
		}
	}

}
