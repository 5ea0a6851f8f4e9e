/*
 * Submit handler for AddSuggestActivity that puts the session's woId and the typed text into a
 * ParamSuggest and sends it as a SUGGEST request through the activity's startStringRequest.
 */
package com.jalnotia.activity.service;

import android.view.View;

import com.jalnotia.config.AppConfig;
import com.jalnotia.listener.ViewClickListener;
import com.jalnotia.params.ParamSuggest;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.session.UserSession;

final class SuggestSubmitListener implements ViewClickListener {
	final AddSuggestActivity activity;

	SuggestSubmitListener(final AddSuggestActivity access) {
		activity = access;
	}

	@Override
	public final void onClick(final View view) {
		// Empty or whitespace-only input makes the tap do nothing; the trim is only for this
		// check, so the text sent keeps its spaces.
		if (!"".equals(activity.commentInput.getText().toString().trim())) {
			ServiceMap serviceMap = ServiceMap.SUGGEST;
			int woId = UserSession.getInstance().getWoId();
			String content = activity.commentInput.getText().toString();
			ParamSuggest suggest = new ParamSuggest();
			suggest.woId = woId;
			suggest.content = content;
			activity.startStringRequest(serviceMap, suggest, AppConfig.indicatorPositions);
		}
	}

}
