package com.jalnotia.activity.service;

import android.os.Bundle;

import com.jalnotia.utils.session.UserSession;

/**
 * Services around the user ("周边服务" on the find page): the service wheel of
 * ServiceMainSlideActivity for the session's city and location. The find page opens it with no
 * extras, so they are taken from the session here.
 */
public class AroundServiceActivity extends ServiceMainSlideActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		if (savedInstanceState == null && getIntent().getExtras() == null) {
			UserSession session = UserSession.getInstance();
			Bundle bundle = new Bundle();
			bundle.putInt("cityId", session.getCityId());
			bundle.putString("cityName", session.getCityName());
			bundle.putString("geolat", UserSession.getGeoLat());
			bundle.putString("geolong", UserSession.getGeoLong());
			getIntent().putExtras(bundle);
		}
		super.onCreate(savedInstanceState);
	}
}
