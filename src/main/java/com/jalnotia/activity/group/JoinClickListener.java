/*
 * Starts joining the event through startJoin, and RejoinClickListener inherits this behaviour
 * unchanged.
 */
package com.jalnotia.activity.group;

import android.view.View;

/**
 * 活动详情“报名”
 */
class JoinClickListener implements View.OnClickListener {
	final GroupActivityDetailActivity activity;

	JoinClickListener(GroupActivityDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.startJoin();
	}
}
