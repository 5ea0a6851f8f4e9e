package com.jalnotia.activity.share;

import android.view.View;

/**
 * 宠物详情页分享按钮监听器
 */
final class ShareDetailShareClickListener implements View.OnClickListener {
	final SharePetDetailActivity activity;
	ShareDetailShareClickListener(SharePetDetailActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(View v) {
		// All sharing lives in SharePetDetailActivity.sharePic; this only forwards the click.
		activity.sharePic();
	}
}
