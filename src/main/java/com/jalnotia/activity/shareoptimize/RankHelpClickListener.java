/*
 * Handles the help icon in the rank history title bar by opening HelpNormalActivity with the three
 * strings it reads, "helpTitle", "title" and "content", all taken from string resources.
 */
package com.jalnotia.activity.shareoptimize;

import android.os.Bundle;
import android.view.View;

import com.jalnotia.R;
import com.jalnotia.listener.ViewClickListener;

final class RankHelpClickListener implements ViewClickListener {
	final RankHistoryActivity activity;

	RankHelpClickListener(RankHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Bundle bundle = new Bundle();
		// Reuses the history page's title as the help page's title-bar text.
		bundle.putString("helpTitle", activity.getString(R.string.share_notice_history_title1));
		bundle.putString("title", activity.getString(R.string.share_help_rank_title));
		bundle.putString("content",activity.getString(R.string.share_help_rank_content));
		activity.qStartActivity(HelpNormalActivity.class, bundle);
	}
}
