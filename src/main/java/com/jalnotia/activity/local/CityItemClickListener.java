/*
 * Turns a tap on a city row into a result sent back under request code 3024 through the owning
 * activity; a tap on the row whose title is the not-located placeholder does nothing.
 */
package com.jalnotia.activity.local;

import android.os.Bundle;

import com.jalnotia.R;
import com.jalnotia.callback.ItemClickListener;

/**
 * 类描述: 选择城市
 * 
 */
final class CityItemClickListener implements ItemClickListener {
	final CityLocChoiceActivity	activity;
	
	CityItemClickListener(CityLocChoiceActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onItemClick(int position) {
		if (!activity.getString(R.string.local_not_get_loc_city).equals(activity.cityList.get(position).title)) {
			Bundle sBacl = new Bundle();
			sBacl.putString("cityName", activity.cityList.get(position).title);
			
			// Row 0 is the entry built from the caller's cityName, so it reports no change and
			// sends no coordinates; later rows send their own geolat and geolong.
			if (position == 0)
				sBacl.putBoolean("isChageCity", false);
			else {
				sBacl.putString("geolat", activity.cityList.get(position).geolat);
				sBacl.putString("geolong", activity.cityList.get(position).geolong);
				sBacl.putBoolean("isChageCity", true);
			}
			sBacl.putInt("cityId", activity.cityList.get(position).areaId);
			activity.qBackForResult(3024, sBacl);
		}
	}
	
}
