/*
 * Toggles the follow state of a tapped recommended user, from the add button or from the row. It
 * sends the matching follow or unfollow request, whose answer goes to the activity's listener.
 */
package com.jalnotia.activity.usercenter;

import android.view.View;
import android.widget.AdapterView;

import com.jalnotia.net.api.RequestFactory;
import com.jalnotia.net.response.ReCommentWenWen;
import com.jalnotia.utils.session.UserSession;

/**
 * 关注或取消关注所点的推荐用户（点关注按钮或点行），行上的标记随之改变
 */
final class RecommentAdapterClickListener implements RecommendAdapter.OnAddListener, AdapterView.OnItemClickListener {

	final WenWenReCommentActivity activity;

	RecommentAdapterClickListener(final WenWenReCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAdd(int position) {
		ReCommentWenWen user = activity.recommentList.wenwenList.get(position);
		UserSession.getInstance();
		// The mark flips locally before the request answers, so the row shows the new state at
		// once. An ifFriend of 1 becomes 0 with an unfollow; 0 becomes 1 with a follow.
		if (user.ifFriend > 0) {
			user.ifFriend = 0;
			RequestFactory.unfollow(UserSession.getUserId(), user.id).send(activity.listener);
		} else {
			user.ifFriend = 1;
			RequestFactory.follow(UserSession.getUserId(), user.id).send(activity.listener);
		}
		activity.adapter.notifyDataSetChanged();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// A row tap acts exactly like the button.
		onAdd(position);
	}
}
