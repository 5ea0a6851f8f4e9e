/*
 * Volley success callback that parses a task's response, routes it to the activity and then closes
 * the progress dialog.
 */
package com.jalnotia.activity;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.jalnotia.response.Data;
import com.jalnotia.utils.business.ServiceMap;

final class ServiceResponseListener implements Response.Listener<String> {
	final BaseActivity activity;
	private final ServiceMap serviceMap;

	ServiceResponseListener(BaseActivity activity, ServiceMap service) {
		this.activity = activity;
		this.serviceMap = service;
	}

	@Override
	public final void onResponse(String response) {
		boolean parsed = false;
		try {
			Data resultObj = (Data) JSON.parseObject(response, serviceMap.getRespClass());
			parsed = true;
			// Code 113 goes to loginTimeOut; anything else, including a null result, goes to
			// onMsgResponseFirst.
			if ((resultObj != null) && (resultObj.getBstatus().getCode() == 113))
				activity.loginTimeOut();
			else
				activity.onMsgResponseFirst(serviceMap, resultObj);
		} catch (Exception e) {
			e.printStackTrace();
			// Only a parse failure is re-reported as null, so a throwing handler is not called a
			// second time.
			if (!parsed) {
				// An unparseable response is reported to the activity as a null result.
				try {
					activity.onMsgResponseFirst(serviceMap, null);
				} catch (Exception nullResultError) {
					nullResultError.printStackTrace();
				}
			}
		}
		activity.closeProgress();
	}
}
