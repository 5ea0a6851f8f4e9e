package com.jalnotia.activity.mall;

import com.jalnotia.listener.CommentActionListener;
import com.jalnotia.utils.business.NavigationHelper;

final class DetailCommentActionListener implements CommentActionListener {

	final MallDetailActivity activity;
	
	DetailCommentActionListener(MallDetailActivity act) {
		activity = act;
	}
	
	@Override
	public final void onCommentAction(int action, int position) {
		// Here position indexes activity.comment.data.list, not pageData. Action 2 (a tap on the
		// content) opens its attachment and action 1 opens the timeline.
		if (action == 2) {
			activity.openCommentMedia(position);
		} else if (action == 1) {
			//跳到评论者的个人主页
			NavigationHelper.openUserTimeline(activity.comment.data.list.get(position).cwoid, activity);
		}
	}

}
