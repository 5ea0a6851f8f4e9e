package com.jalnotia.activity.group;

import android.view.View;

/**
 * 退出活动后的“报名”：重新报名
 */
final class RejoinClickListener implements View.OnClickListener {
	final GroupActivityDetailActivity activity;

	RejoinClickListener(GroupActivityDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.startJoin();
	}
}
