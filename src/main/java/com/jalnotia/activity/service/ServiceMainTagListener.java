/*
 * When a choice is made on the ZhuanPanView, opens ServiceListActivity with the chosen tag plus
 * the activity's city id and latitude and longitude strings.
 */
package com.jalnotia.activity.service;

import android.os.Bundle;

import com.jalnotia.view.service.ZhuanPanView;

final class ServiceMainTagListener implements ZhuanPanView.OnChoiceDoneListener {
    final ServiceMainSlideActivity activity;

    ServiceMainTagListener(ServiceMainSlideActivity serviceMainSlideActivity) {
        activity = serviceMainSlideActivity;
    }

    @Override
    public final void onChoiceDone(String tag) {
        // A fresh Bundle is built for each choice, so values from an earlier tag never carry over.
        Bundle bundle = new Bundle();
        bundle.putInt("cityId", activity.cityId);
        bundle.putString("tag", tag);
        bundle.putString("geolat", activity.latitude);
        bundle.putString("geolong", activity.longitude);
        activity.qStartActivity(ServiceListActivity.class, bundle);
    }
}
