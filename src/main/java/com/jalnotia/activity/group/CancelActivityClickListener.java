/*
 * Delegates the click to showOfflineNoticeDialog on the detail activity and does nothing else
 * here.
 */
package com.jalnotia.activity.group;

import android.view.View;

/**
 * 创建者“取消活动”：先确认
 */
final class CancelActivityClickListener implements View.OnClickListener {
	final GroupActivityDetailActivity activity;

	CancelActivityClickListener(GroupActivityDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.showOfflineNoticeDialog();
	}
}
