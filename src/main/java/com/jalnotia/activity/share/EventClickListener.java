/*
 * Each instance is built for one of the two older detail screens. The constructor sets the
 * matching field and leaves the other null, and the click reads picDetail from whichever one is
 * set.
 */
package com.jalnotia.activity.share;

import android.view.View;

import com.jalnotia.activity.BaseShareThirdActivity;
import com.jalnotia.config.AppConfig;
import com.jalnotia.net.response.PicDetail;

/** The event badge of a picture (either older picture detail): opens the event's page when it has one. */
final class EventClickListener implements View.OnClickListener {
	final BaseShareThirdActivity activity;
	final SharePetDetail petDetail;
	final SharePetWenWenDetail wenWenDetail;

	EventClickListener(SharePetDetail activity) {
		this.activity = activity;
		this.petDetail = activity;
		this.wenWenDetail = null;
	}

	EventClickListener(SharePetWenWenDetail activity) {
		this.activity = activity;
		this.petDetail = null;
		this.wenWenDetail = activity;
	}

	@Override
	public final void onClick(View v) {
		PicDetail picDetail = petDetail != null ? petDetail.picDetail : wenWenDetail.picDetail;
		// When wapurl is empty the tap is ignored. Otherwise the path is appended to the
		// configured wap base address and opened.
		if (!"".equals(picDetail.obj.event.wapurl)) {
			activity.openWebPage(AppConfig.wapBaseUrl + picDetail.obj.event.wapurl);
		}
	}
}
