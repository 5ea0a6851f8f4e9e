/*
 * Opens the tapped member's user page from their avatar.
 */
package com.jalnotia.activity.group;

import android.view.View;

import com.jalnotia.utils.business.UserNavigator;

/**
 * 活动详情报名头像：打开该成员的主页（成员id在头像的tag中）
 */
final class MemberIconClickListener implements View.OnClickListener {
	final GroupActivityDetailActivity activity;

	MemberIconClickListener(GroupActivityDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// The avatar's tag must hold an Integer, or this cast fails.
		UserNavigator.openUserPage((Integer) v.getTag(), activity);
	}
}
