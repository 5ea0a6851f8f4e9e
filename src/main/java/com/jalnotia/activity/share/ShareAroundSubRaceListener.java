/*
 * Applies a family choice: the position indexes the parallel familyIds and familyNames lists that
 * ShareAroundRaceListener builds, so both lists must keep the same order.
 */
package com.jalnotia.activity.share;

import com.jalnotia.callback.ItemClickListener;

final class ShareAroundSubRaceListener implements ItemClickListener {
	final ShareAroundMoreFilterActivity activity;

	ShareAroundSubRaceListener(ShareAroundMoreFilterActivity a) {
		activity = a;
	}

	@Override
	public void onItemClick(int position) {
		activity.familyId = activity.familyIds.get(position);
		activity.familyView.setText(activity.familyNames.get(position));
	}
}
