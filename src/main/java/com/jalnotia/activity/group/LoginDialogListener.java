/*
 * Handles the login prompt on the offline activity page. Only button 1 acts, calling toMyLogin
 * with OfflineActivityActivity and true, and any other button does nothing.
 */
package com.jalnotia.activity.group;

import com.jalnotia.callback.ItemClickListener;

/**
 * 线下活动页“发布”时未登录的提示框：右侧按钮（1）去登录
 */
final class LoginDialogListener implements ItemClickListener {
	final OfflineActivityActivity activity;

	LoginDialogListener(OfflineActivityActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(int which) {
		if (which == 1) {
			activity.toMyLogin(null, OfflineActivityActivity.class, true);
		}
	}
}
