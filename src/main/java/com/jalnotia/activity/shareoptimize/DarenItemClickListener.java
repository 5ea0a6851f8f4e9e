/*
 * Opens the user timeline of the week star whose picture was tapped, using the WeekDarenItem that
 * DarenAdapter's bindView stores as the picture's tag.
 */
package com.jalnotia.activity.shareoptimize;

import android.view.View;

import com.jalnotia.net.response.shareoptimize.WeekDarenItem;
import com.jalnotia.utils.business.NavigationHelper;

/** A tapped picture opens the timeline of its week star. */
final class DarenItemClickListener implements View.OnClickListener {
	final WeekDarenActivity activity;

	DarenItemClickListener(WeekDarenActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		NavigationHelper.openUserTimeline(((WeekDarenItem) v.getTag()).woid, activity);
	}
}
