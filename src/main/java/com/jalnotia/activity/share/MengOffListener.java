package com.jalnotia.activity.share;

import android.view.View;

/** The share button of the older picture detail: opens the more-actions dialog (share, report). */
final class MengOffListener implements View.OnClickListener {
	final SharePetDetail activity;

	MengOffListener(SharePetDetail activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		SharePetDetail.showMoreDialog(activity);
	}
}
