package com.jalnotia.activity.together;

import android.view.View;

import com.jalnotia.listener.ViewClickListener;

/**
 * 活动详情到达后的标题栏右侧“分享”：分享活动详情页
 */
final class HuoDongTitleBarListener implements ViewClickListener {
	final HuoDongTogetherActivity activity;

	HuoDongTitleBarListener(HuoDongTogetherActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onViewClick(View v) {
		if (activity.eventInfo != null) {
			activity.shareEvent();
		}
	}
}
