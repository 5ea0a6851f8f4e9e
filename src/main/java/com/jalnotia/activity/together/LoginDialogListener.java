/*
 * Answers the not-logged-in dialog of HuaTiTogetherActivity: index 1 opens login through its
 * static openLogin, and other indexes do nothing.
 */
package com.jalnotia.activity.together;

import com.jalnotia.callback.ItemClickListener;

/**
 * 未登录提示框：右侧按钮（1）去登录，左侧取消
 */
final class LoginDialogListener implements ItemClickListener {
	final HuaTiTogetherActivity activity;

	LoginDialogListener(HuaTiTogetherActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(int which) {
		if (which == 1) {
			HuaTiTogetherActivity.openLogin(activity);
		}
	}
}
