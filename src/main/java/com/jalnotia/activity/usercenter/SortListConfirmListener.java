/*
 * On confirm, saves the chosen family for the activity's raceId through
 * SortListActivity.updateRaceFamily, or shows a toast when no family has been picked.
 */
package com.jalnotia.activity.usercenter;

import android.view.View;

import com.jalnotia.R;
import com.jalnotia.listener.ViewClickListener;

/**
 * 选择孩子所属族群保存操作
 * @see SortListActivity
 * @see ViewClickListener
 * @category 用户应用—我的中心
 */
final class SortListConfirmListener implements ViewClickListener {

	final SortListActivity activity;

	/**
	 * Constructor
	 * @param activity
	 */
	SortListConfirmListener(final SortListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		// A familyId of 0 is the not-chosen state; a list row click replaces it with that row's
		// sort index.
		if (this.activity.familyId != 0) {
			SortListActivity.updateRaceFamily(this.activity, this.activity.raceId, this.activity.familyId);
		} else {
			this.activity.showToast(this.activity.getString(R.string.choosefamily_noticetitle1));
		}
	}
}
