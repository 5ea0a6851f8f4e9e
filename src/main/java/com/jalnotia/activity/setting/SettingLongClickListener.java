/*
 * A long press on the attached view shows the build info string as a toast.
 */
package com.jalnotia.activity.setting;

import android.view.View;

import com.jalnotia.config.AppConfig;

final class SettingLongClickListener implements View.OnLongClickListener {

	SettingLongClickListener(SettingMainActivity activity) {

		this.activity = activity;
	}

	@Override
	public final boolean onLongClick(View view) {
		activity.showToast(AppConfig.buildInfo);
		// Returning false leaves the long press unconsumed, so the normal click may also fire on
		// release.
		return false;
	}

	final SettingMainActivity activity;
}
