/*
 * Submit handler for AddJiuCuoActivity that packs the activity's itemId, the session's woId and
 * the typed text into a ParamJiuCuo and sends it as a JIUCUO request through the activity's
 * startStringRequest.
 */
package com.jalnotia.activity.service;

import android.view.View;

import com.jalnotia.config.AppConfig;
import com.jalnotia.listener.ViewClickListener;
import com.jalnotia.params.ParamJiuCuo;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.session.UserSession;

final class JiuCuoSubmitListener implements ViewClickListener {
	final AddJiuCuoActivity activity;

	JiuCuoSubmitListener(final AddJiuCuoActivity access) {
		activity = access;
	}

	@Override
	public final void onClick(final View view) {
		// The tap does nothing if itemId is 0 or below, or if the input is empty or whitespace
		// only; the trim is only for this check, so the text sent keeps its spaces.
		if (activity.itemId > 0&&!"".equals(activity.commentInput.getText().toString().trim())) {
			ServiceMap serviceMap=ServiceMap.JIUCUO;
			int itemId= activity.itemId;
			int woId=UserSession.getInstance().getWoId();
			String duty=activity.commentInput.getText().toString();
			ParamJiuCuo cuo = new ParamJiuCuo();
			cuo.itemId = itemId;
			cuo.woId = woId;
			cuo.content = duty;
			activity.startStringRequest(serviceMap, cuo, AppConfig.indicatorPositions);
		}
	}

}
