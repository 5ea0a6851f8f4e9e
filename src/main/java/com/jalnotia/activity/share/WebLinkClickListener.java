/*
 * Opens the picture's event page in a web view by appending event.wapurl to a fixed base address.
 * An empty wapurl does nothing.
 */
package com.jalnotia.activity.share;

import android.view.View;

/**
 * 宠物详情页活动链接监听器
 */
final class WebLinkClickListener implements View.OnClickListener {
	final SharePetDetailActivity activity;
	WebLinkClickListener(SharePetDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (!"".equals(activity.picDetail.obj.event.wapurl)) {
			activity.qOpenWebView("http://pets.example/" + activity.picDetail.obj.event.wapurl);
		}
	}
}
