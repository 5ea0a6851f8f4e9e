package com.jalnotia.activity.share;

import android.view.View;

import com.jalnotia.activity.TitleRightListener;

/** The title bar's "more" button on one's own picture: opens the more-actions dialog. */
final class ShareClickListener implements TitleRightListener {
	final SharePetDetail activity;

	ShareClickListener(SharePetDetail activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		SharePetDetail.showMoreDialog(activity);
	}
}
