package com.jalnotia.activity.share;

import android.view.View;

import com.jalnotia.listener.ViewClickListener;

/**
 * 宠物详情页刷新按钮监听器
 */
final class ShareDetailRefreshListener implements ViewClickListener {	
	final SharePetDetailActivity activity;
	ShareDetailRefreshListener(SharePetDetailActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(View v) {
		// Does nothing until both picDetail and its obj have loaded, so the menu never sees a
		// missing detail.
		if (activity.picDetail == null || activity.picDetail.obj == null) {
			return;
		}
		activity.showMoreMenu();
	}
}
