/*
 * Handles the publish page's login prompt. Button 1 calls toMyLogin with PublishPageActivity and
 * false, unlike the offline page, which passes true, and other buttons do nothing.
 */
package com.jalnotia.activity.group;

import com.jalnotia.callback.ItemClickListener;

/**
 * 发布页未登录的提示框：右侧按钮（1）去登录
 */
final class LoginPromptListener implements ItemClickListener {
	final PublishPageActivity activity;

	LoginPromptListener(PublishPageActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(int which) {
		if (which == 1) {
			activity.toMyLogin(null, PublishPageActivity.class, false);
		}
	}
}
