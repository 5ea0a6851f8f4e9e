/*
 * The city id and coordinates are read from the activity's fields at the moment of choice, so the
 * list opens for whatever location the activity last held, and the chosen tag selects the service.
 */
package com.jalnotia.activity.service;

import android.os.Bundle;

import com.jalnotia.view.service.ZhuanPanView;

/**
 * 转盘停在一种服务上：打开该服务的商家列表，带上城市和经纬度
 */
final class ChoiceDoneListener implements ZhuanPanView.OnChoiceDoneListener {
	final ServiceMainActivity activity;

	ChoiceDoneListener(ServiceMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onChoiceDone(String tag) {
		Bundle bundle = new Bundle();
		bundle.putInt("cityId", activity.cityId);
		bundle.putString("tag", tag);
		bundle.putString("geolat", activity.geoLat);
		bundle.putString("geolong", activity.geoLong);
		activity.openActivity(ServiceListActivity.class, bundle);
	}
}
