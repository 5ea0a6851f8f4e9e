/*
 * Shows the share_aready_praise string as a toast through the activity on every click, and ignores
 * the clicked view.
 */
package com.jalnotia.activity.share;

import android.view.View;

import com.jalnotia.R;

final class AlreadyPraisedHintListener implements View.OnClickListener {
	final SharePetDetailActivity activity;
	AlreadyPraisedHintListener(SharePetDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.showToast(activity.getString(R.string.share_aready_praise));
	}
}
