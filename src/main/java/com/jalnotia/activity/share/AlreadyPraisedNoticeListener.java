/*
 * Shows the share_aready_praise string as a toast through the activity on each click, whatever
 * view was clicked.
 */
package com.jalnotia.activity.share;

import android.view.View;

import com.jalnotia.R;

final class AlreadyPraisedNoticeListener implements View.OnClickListener {
	final SharePetDetailActivity activity;
	AlreadyPraisedNoticeListener(SharePetDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.showToast(activity.getString(R.string.share_aready_praise));
	}
}
