/*
 * Selects a subcategory tab by the clicked view's id, recolors every tab so only the selected one
 * is highlighted, and schedules a load; tapping the already selected tab does nothing.
 */
package com.jalnotia.activity.mall;

import android.view.View;

import com.jalnotia.R;

final class PaiHangTabClickListener implements View.OnClickListener {

	final MallPaiHangActivity activity;
	
	PaiHangTabClickListener(MallPaiHangActivity act) {
		activity = act;
	}
	
	@Override
	public final void onClick(View v) {
		if (activity.selectedSubcateId == v.getId())
			return;
		activity.selectedSubcateId = v.getId();
		for (int i = 0; i < activity.subcateViews.size(); i++) {
			if (activity.selectedSubcateId == activity.subcateViews.get(i).getId())
				activity.subcateViews.get(i).setTextColor(
						activity.getResources().getColor(R.color.pick_bg));
			else
				activity.subcateViews.get(i).setTextColor(
						activity.getResources().getColor(R.color.share_around_filter));
		}
		activity.scheduleLoad();
	}

}
