/*
 * Opens HelpNormalActivity through the activity's qStartActivity, passing three resource strings
 * in a Bundle under the keys helpTitle, title and content.
 */
package com.jalnotia.activity.shareoptimize;

import android.os.Bundle;
import android.view.View;

import com.jalnotia.R;
import com.jalnotia.listener.ViewClickListener;

/** Opens HelpNormalActivity with the week stars' help text. */
final class HelpClickListener implements ViewClickListener {
	final WeekDarenActivity activity;

	HelpClickListener(WeekDarenActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Bundle bundle = new Bundle();
		// Each value is read from the string resources at click time, not cached.
		bundle.putString("helpTitle", activity.getString(R.string.share_notice_daren_title));
		bundle.putString("title", activity.getString(R.string.share_help_daren_title));
		bundle.putString("content", activity.getString(R.string.share_help_daren_content));
		activity.qStartActivity(HelpNormalActivity.class, bundle);
	}
}
