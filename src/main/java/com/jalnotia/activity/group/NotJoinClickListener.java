/*
 * Does not leave the event directly and only opens the confirmation dialog through
 * showNotJoinDialog.
 */
package com.jalnotia.activity.group;

import android.view.View;

/**
 * 活动详情“不去了”：先确认
 */
final class NotJoinClickListener implements View.OnClickListener {
	final GroupActivityDetailActivity activity;

	NotJoinClickListener(GroupActivityDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.showNotJoinDialog();
	}
}
