/*
 * Opens the comment editor as a reply to the tapped comment, passing the topic id, that comment's
 * id as pcmId and the Q&A flag.
 */
package com.jalnotia.activity.onlineqa;

import android.os.Bundle;

import com.jalnotia.activity.group.CommentPublishActivity;
import com.jalnotia.utils.session.UserSession;

/**
 * 回复一条评论：带帖子 id 和这条评论的 id 去写评论，未登录先登录
 */
final class CommentReplyListener implements com.jalnotia.callback.ItemClickListener {
	final OnlineQADetailActivity activity;

	CommentReplyListener(OnlineQADetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(int position) {
		Bundle bundle = new Bundle();
		bundle.putInt("topicId", activity.topicId);
		bundle.putInt("pcmId", activity.comments.data.list.get(position).id);
		bundle.putBoolean("isonlineqa", true);
		// A logged-out user goes through startLogin with the same bundle and
		// CommentPublishActivity as the target.
		if (UserSession.isLoggedIn()) {
			activity.startActivityWithLoginCheck(CommentPublishActivity.class, bundle);
		} else {
			OnlineQADetailActivity.startLogin(activity, bundle, CommentPublishActivity.class);
		}
	}
}
