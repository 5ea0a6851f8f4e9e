/*
 * Shares the media whatever result code the dialog passes, so every choice leads to the same
 * action.
 */
package com.jalnotia.activity.share;

import com.jalnotia.listener.CommonItemClickListener;

/**
 * 分享对话框回调
 */
final class ShareSingleMenuCallback implements CommonItemClickListener {
	final SharePetDetailActivity activity;
	ShareSingleMenuCallback(SharePetDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(int resultCode) {
		SharePetDetailActivity.shareMedia(activity);
	}
}
