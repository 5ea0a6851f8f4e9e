package com.jalnotia.activity.usercenter;

import com.jalnotia.net.response.ReCommentWenWen;

/**
 * Adds or removes a recommended user from the ones to follow, keeping the row's mark in step.
 */
final class RecommendAddListener implements RecommendAdapter.OnAddListener {

	final WenWenReComment1Activity activity;

	RecommendAddListener(final WenWenReComment1Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onAdd(int position) {
		ReCommentWenWen user = activity.recommendList.wenwenList.get(position);
		if (activity.recommendIds.contains(user.id)) {
			activity.recommendIds.remove((Object) user.id);
			user.ifFriend = 0;
		} else {
			activity.recommendIds.add(user.id);
			user.ifFriend = 1;
		}
		activity.adapter.notifyDataSetChanged();
	}
}
