package com.jalnotia.activity.share;

import android.view.View;

import com.jalnotia.config.AppConfig;

/** The event badge of a picture: opens the event's page when it has one. */
final class EventClickListener implements View.OnClickListener {
	final SharePetDetail activity;

	EventClickListener(SharePetDetail activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (!"".equals(activity.picDetail.obj.event.wapurl)) {
			activity.openWebPage(AppConfig.wapBaseUrl + activity.picDetail.obj.event.wapurl);
		}
	}
}
