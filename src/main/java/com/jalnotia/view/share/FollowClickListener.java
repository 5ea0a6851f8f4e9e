package com.jalnotia.view.share;

import android.view.View;

import com.jalnotia.callback.RecommentActionListener;
import com.jalnotia.response.main.RecommentUser;

/** A recommended user's follow button: hands the user to the recommendation's listener. */
final class FollowClickListener implements View.OnClickListener {
	final RecommentUserItem item;
	private final RecommentUser user;
	private final RecommentActionListener actionListener;

	FollowClickListener(RecommentUserItem item, RecommentUser user, RecommentActionListener actionListener) {
		this.item = item;
		this.user = user;
		this.actionListener = actionListener;
	}

	@Override
	public final void onClick(View v) {
		if (actionListener != null) {
			actionListener.onFollowClick(user);
		}
	}
}
