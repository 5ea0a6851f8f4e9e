/*
 * Choice callback from a logout prompt that calls the activity's LogOut whatever item index was
 * chosen.
 */
package com.jalnotia.activity;

import com.jalnotia.callback.ItemClickListener;

/**
 * 用户选择是否注销回调监听
 * 
 */
final class LogOutListener implements ItemClickListener {
	final BaseActivity activity;

	LogOutListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(int which) {
		activity.LogOut();
	}
}
