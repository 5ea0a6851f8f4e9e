package com.jalnotia.activity.share;

import android.view.View;

/** The owner's avatar on the older wenwen picture detail: opens the owner's pictures. */
final class HeadClickListener implements View.OnClickListener {
	final SharePetWenWenDetail activity;

	HeadClickListener(SharePetWenWenDetail activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.openPetHistory(activity.picDetail.obj.woid);
	}
}
