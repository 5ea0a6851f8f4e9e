package com.jalnotia.activity;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.jalnotia.response.Data;
import com.jalnotia.utils.business.ServiceMap;

/**
 * Parses a response into the service's response class and hands it to the slide-menu screen; a
 * stale login (status 113) asks to log in again instead.
 */
final class SlideResponseListener implements Response.Listener<String> {
	final BaseSlideLocationFragmentActivity activity;
	private final ServiceMap serviceMap;

	SlideResponseListener(BaseSlideLocationFragmentActivity activity, ServiceMap serviceMap) {
		this.activity = activity;
		this.serviceMap = serviceMap;
	}

	@Override
	public final void onResponse(String response) {
		try {
			Data result = null;
			try {
				result = (Data) JSON.parseObject(response, serviceMap.getRespClass());
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (result != null && result.getBstatus().getCode() == 113) {
				activity.loginTimeOut();
			} else {
				activity.onMsgResponse(serviceMap, result);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		activity.closeProgress();
	}
}
