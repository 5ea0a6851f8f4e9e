/*
 * Each menu click opens ShareMyMesActivity through the activity's openActivity, with no extras
 * bundle.
 */
package com.jalnotia.activity.service;

import com.jalnotia.activity.msg.ShareMyMesActivity;

/**
 * 点菜单球（显示未读消息数）打开消息中心
 */
final class MenuClickListener implements com.jalnotia.controls.MenuClickListener {
	final ServiceMainActivity activity;

	MenuClickListener(ServiceMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onMenuClick() {
		activity.openActivity(ShareMyMesActivity.class, null);
	}
}
