package com.jalnotia.activity.service;

import android.os.Bundle;

import com.jalnotia.R;
import com.jalnotia.callback.ItemClickListener;
import com.jalnotia.net.response.CityListInfo;

/**
 * A city of the list opens the service list of that city, all types, centred on the city (the
 * located city above the list keeps the user's own position).
 */
final class CityClickListener implements ItemClickListener {
	final CityListActivity activity;

	CityClickListener(CityListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(int position) {
		CityListInfo city = activity.cityList.data.areas.get(position);
		Bundle bundle = new Bundle();
		bundle.putInt("cityId", city.areaId);
		bundle.putString("tag", activity.getString(R.string.service_type_all));
		bundle.putString("geolat", city.geolat);
		bundle.putString("geolong", city.geolong);
		activity.qStartActivity(ServiceListActivity.class, bundle);
	}
}
