package com.jalnotia.activity.together;

import android.view.View;

import com.jalnotia.listener.ViewClickListener;

/**
 * 话题页标题栏右侧“分享”：活动加载后分享其详情页
 */
final class TogetherShareClickListener implements ViewClickListener {
	final HuaTiTogetherActivity activity;

	TogetherShareClickListener(HuaTiTogetherActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onViewClick(View v) {
		// Only an event page has something to share, and only once its detail has arrived.
		if (activity.eventItem != null) {
			HuaTiTogetherActivity.shareEvent(activity);
		}
	}
}
