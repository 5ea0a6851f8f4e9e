package com.jalnotia.activity.share;

import android.view.View;

/** The owner's avatar on the older picture detail: opens the owner's pictures. */
final class AvatarClickListener implements View.OnClickListener {
	final SharePetDetail activity;

	AvatarClickListener(SharePetDetail activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.openPetHistory(activity.picDetail.obj.woid);
	}
}
