package com.jalnotia.activity.share;

import com.jalnotia.callback.ItemClickListener;
import com.jalnotia.utils.session.UserSession;

/**
 * The "more" dialog of the older picture detail: 0 shares the picture to the bound third-party
 * account (type 0, with the share coins in the text); 1 (report) has no request in either request
 * layer, so it only closes the dialog.
 */
final class MoreActionListener implements ItemClickListener {
	final SharePetDetail activity;

	MoreActionListener(SharePetDetail activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(int which) {
		if (which == 0 && activity.picDetail != null && activity.picDetail.obj != null) {
			activity.shareToThirdParty(String.valueOf(UserSession.getInstance().shareCoin), 0, activity.picDetail.obj.path);
		}
	}
}
