/*
 * Maps the more-menu choice: 1 saves the media, 2 shares the picture, and anything else is
 * ignored. The order differs from ShareVideoMenuCallback.
 */
package com.jalnotia.activity.share;

import com.jalnotia.listener.CommonItemClickListener;

final class ShareMenuCallback implements CommonItemClickListener {
	final SharePetDetailActivity activity;
	ShareMenuCallback(SharePetDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(int resultCode) {
		if (resultCode == 1) {
			SharePetDetailActivity.saveMedia(activity);
		} else if (resultCode == 2) {
			SharePetDetailActivity.sharePicture(activity);
		}
	}
}
