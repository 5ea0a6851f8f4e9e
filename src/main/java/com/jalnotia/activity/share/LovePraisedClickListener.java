package com.jalnotia.activity.share;

import android.view.View;

import com.jalnotia.R;

/** A praise the user already gave on the older wenwen picture detail: only says so. */
class LovePraisedClickListener implements View.OnClickListener {
	final SharePetWenWenDetail activity;

	LovePraisedClickListener(SharePetWenWenDetail activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.showToast(activity.getString(R.string.share_aready_praise));
	}
}
