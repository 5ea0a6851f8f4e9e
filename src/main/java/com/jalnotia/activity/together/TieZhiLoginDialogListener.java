/*
 * Answers the login dialog of TieZhiTogetherActivity: index 1 calls toMyLogin with two null
 * arguments and true, and other indexes do nothing.
 */
package com.jalnotia.activity.together;

import com.jalnotia.callback.ItemClickListener;

/**
 * 未登录提示框：右侧按钮（1）去登录，左侧取消
 */
final class TieZhiLoginDialogListener implements ItemClickListener {
	final TieZhiTogetherActivity activity;

	TieZhiLoginDialogListener(TieZhiTogetherActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(int which) {
		if (which == 1) {
			activity.toMyLogin(null, null, true);
		}
	}
}
