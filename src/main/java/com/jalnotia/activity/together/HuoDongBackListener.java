/*
 * Shares the event from the title bar only once the activity's eventInfo has arrived; before that
 * a click does nothing.
 */
package com.jalnotia.activity.together;

import android.view.View;

import com.jalnotia.listener.ViewClickListener;

/**
 * 活动页标题栏右侧“分享”（活动详情到达前）：活动信息未到时不做事
 */
class HuoDongBackListener implements ViewClickListener {
	final HuoDongTogetherActivity activity;

	HuoDongBackListener(HuoDongTogetherActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onViewClick(View v) {
		if (activity.eventInfo != null) {
			activity.shareEvent();
		}
	}
}
