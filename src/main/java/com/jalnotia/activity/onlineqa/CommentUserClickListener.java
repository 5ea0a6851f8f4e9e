/*
 * Opens the profile history of the tapped comment's author, looked up by the author's user id.
 */
package com.jalnotia.activity.onlineqa;

/**
 * 点评论人的头像或名字打开他的主页
 */
final class CommentUserClickListener implements com.jalnotia.callback.ItemClickListener {
	final OnlineQADetailActivity activity;

	CommentUserClickListener(OnlineQADetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(int position) {
		activity.openPetHistory(activity.comments.data.list.get(position).cuser.id);
	}
}
