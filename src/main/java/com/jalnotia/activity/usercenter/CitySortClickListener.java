/*
 * Confirms the chosen city: a nonzero cityId, as set by an item click, is sent through updateCity;
 * zero means nothing was picked, so a notice toast shows instead.
 */
package com.jalnotia.activity.usercenter;

import android.view.View;

import com.jalnotia.R;
import com.jalnotia.listener.ViewClickListener;

final class CitySortClickListener implements ViewClickListener {

	final CitySortListActivity activity;

	CitySortClickListener(final CitySortListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if(activity.cityId != 0){
			CitySortListActivity.updateCity(activity, activity.cityId);
		}else{
			activity.showToast(activity.getString(R.string.choosecity_noticetitle1));
		}
	}

}
