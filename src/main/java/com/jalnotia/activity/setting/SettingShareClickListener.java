/*
 * Title-bar action on the signed-in settings screen that goes back to ShareMainActivity with
 * "currentTab" set to 0.
 */
package com.jalnotia.activity.setting;

import android.os.Bundle;
import android.view.View;

import com.jalnotia.activity.share.ShareMainActivity;
import com.jalnotia.listener.ViewClickListener;

final class SettingShareClickListener implements ViewClickListener {

	SettingShareClickListener(SettingMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onViewClick(View view) {
		Bundle bundle = new Bundle();
		bundle.putInt("currentTab", 0);
		// Uses the same target and tab as NoUserShareClickListener on the signed-out screen.
		activity.qBackToActivity(ShareMainActivity.class,bundle);
	}
	
	final SettingMainActivity activity;
}
