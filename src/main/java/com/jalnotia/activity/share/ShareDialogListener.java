package com.jalnotia.activity.share;

import com.jalnotia.callback.ItemClickListener;
import com.jalnotia.config.AppConfig;
import com.jalnotia.utils.session.UserSession;

/**
 * The share dialog of the older wenwen picture detail: 1 Weixin moments, 2 a Weixin friend, 3
 * Weibo (the bound third-party account); QQ (4) is not handled here.
 */
final class ShareDialogListener implements ItemClickListener {
	final SharePetWenWenDetail activity;

	ShareDialogListener(SharePetWenWenDetail activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(int which) {
		String url = AppConfig.baseUrl + "wap/pic.html?id=" + activity.picId;
		if (which == 1) {
			activity.shareTimeline(activity.picDetail.obj.info, activity.picDetail.obj.info, url, activity.picDetail.obj.smallpath);
		} else if (which == 2) {
			activity.shareFriend(activity.picDetail.obj.info, activity.picDetail.obj.info, url, activity.picDetail.obj.smallpath);
		} else if (which == 3) {
			activity.shareToThirdParty(String.valueOf(UserSession.getInstance().shareCoin), 0, activity.picDetail.obj.smallpath);
		}
	}
}
