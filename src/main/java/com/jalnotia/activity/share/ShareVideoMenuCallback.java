/*
 * Maps video-menu choices: 1 shares, 2 saves, and other codes do nothing. This is the reverse of
 * ShareMenuCallback's order, so the two callbacks are not interchangeable.
 */
package com.jalnotia.activity.share;

import com.jalnotia.listener.CommonItemClickListener;

/**
 * 分享对话框回调
 */
final class ShareVideoMenuCallback implements CommonItemClickListener {
	final SharePetDetailActivity activity;
	ShareVideoMenuCallback(SharePetDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(int resultCode) {
		if (resultCode == 1) {
			SharePetDetailActivity.shareMedia(activity);
		} else if (resultCode == 2) {
			SharePetDetailActivity.saveMedia(activity);
		}
	}
}
