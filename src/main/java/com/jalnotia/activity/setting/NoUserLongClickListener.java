/*
 * A long press on the attached view shows the build info string as a toast.
 */
package com.jalnotia.activity.setting;

import android.view.View;

import com.jalnotia.config.AppConfig;

final class NoUserLongClickListener implements View.OnLongClickListener {

	NoUserLongClickListener(SettingNoUserMainActivity activity) {

		this.activity = activity;
	}

	@Override
	public final boolean onLongClick(View view) {
		activity.showToast(AppConfig.buildInfo);
		// Returning false leaves the long press unconsumed, so the ordinary click may still fire
		// on release.
		return false;
	}

	final SettingNoUserMainActivity activity;
}
