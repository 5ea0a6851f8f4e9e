/*
 * Title-bar click handler that passes the activity to ChooseDateTimeActivity.saveChosenTime, which
 * stores the chosen time; the clicked view is not used.
 */
package com.jalnotia.activity.group;

import android.view.View;

import com.jalnotia.listener.ViewClickListener;

/**
 * 选择时间页标题栏右侧按钮：保存所选时间并返回
 */
final class TitleBarBackListener implements ViewClickListener {
	final ChooseDateTimeActivity activity;

	TitleBarBackListener(ChooseDateTimeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onViewClick(View v) {
		ChooseDateTimeActivity.saveChosenTime(activity);
	}
}
