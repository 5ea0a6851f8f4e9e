/*
 * Forwards a follow toggle to the activity. A logged-in user passes the picture owner's woid, and
 * a logged-out user passes 1.
 */
package com.jalnotia.activity.share;

import android.view.View;

import com.jalnotia.utils.session.UserSession;

/**
 * 加好友按钮监听器
 */
final class FriendAddClickListener implements View.OnClickListener {
	final SharePetDetailActivity activity;
	FriendAddClickListener(SharePetDetailActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(View v) {
		UserSession.getInstance();
		// Login state is read from the session at click time.
		if (UserSession.isLogin()) { 
			if (activity.picDetail.isMyFriend > 0) {
				activity.toggleFollow(activity.picDetail.obj.woid);
			} else {
				activity.toggleFollow(activity.picDetail.obj.woid);
			}
		} else {
			activity.toggleFollow(1);
		}
	}
}
