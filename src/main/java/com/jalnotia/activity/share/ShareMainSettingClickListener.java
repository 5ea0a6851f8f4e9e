/*
 * Click handler for the incomplete-profile dialog: it opens the settings screen with no extras and
 * then dismisses the dialog it was constructed with.
 */
package com.jalnotia.activity.share;

import android.view.View;

import com.jalnotia.activity.setting.SettingMainActivity;
import com.jalnotia.listener.ViewClickListener;
import com.jalnotia.view.share.NotCompleteDialog;

final class ShareMainSettingClickListener implements ViewClickListener {

	final ShareMainActivity activity;
	private final NotCompleteDialog dialog;

	ShareMainSettingClickListener(ShareMainActivity a, NotCompleteDialog d) {
		activity = a;
		dialog = d;
	}

	@Override
	public void onViewClick(View v) {
		activity.qStartActivity(SettingMainActivity.class, null);
		dialog.dismiss();
	}

}
