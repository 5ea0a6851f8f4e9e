package com.jalnotia.activity.together;

import android.view.View;

import com.jalnotia.listener.ViewClickListener;

/**
 * 活动加载后的标题栏右侧“分享”：分享活动详情页
 */
class TogetherTitleClickListener implements ViewClickListener {
	final HuaTiTogetherActivity activity;

	TogetherTitleClickListener(HuaTiTogetherActivity activity) {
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
