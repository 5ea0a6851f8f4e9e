/*
 * Opens the activity's time dialog when the list header is clicked, but only while the header view
 * is visible; clicks on a hidden header are ignored.
 */
package com.jalnotia.activity.mytimelist;

import android.view.View;

import com.jalnotia.listener.ViewClickListener;

final class ListHeaderClickListener implements ViewClickListener {

	final MyTimeListActivity activity;

	ListHeaderClickListener(MyTimeListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onViewClick(View view) {
		if (activity.headerView.getVisibility() == View.VISIBLE) {
			activity.showTimeDialog();
		}
	}
}
