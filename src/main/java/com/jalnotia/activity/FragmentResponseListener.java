/*
 * Volley success callback that parses a task's response, routes it to the fragment and then closes
 * the progress dialog.
 */
package com.jalnotia.activity;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.jalnotia.response.Data;
import com.jalnotia.utils.business.ServiceMap;

/**
 * 服务端响应回调
 * 
 */
final class FragmentResponseListener implements Response.Listener<String> {
	final BaseFragment fragment;
	private final ServiceMap serviceMap;

	/**
	 * @param service 交互的任务
	 */
	FragmentResponseListener(BaseFragment fragment, ServiceMap service) {
		this.fragment = fragment;
		this.serviceMap = service;
	}

	@Override
	public final void onResponse(String response) {
		// The parsed flag separates a parse failure from an exception thrown later by the
		// fragment's own handler.
		boolean parsed = false;
		try {
			Data resultObj = (Data) JSON.parseObject(response, serviceMap.getRespClass());
			parsed = true;
			if ((resultObj != null) && (resultObj.getBstatus().getCode() == 113))
				fragment.loginTimeOut();
			else
				fragment.onMsgResponse(serviceMap, resultObj);
		} catch (Exception e) {
			e.printStackTrace();
			// Only parse failures are re-reported as null; a handler exception is just logged, so
			// the handler is not called a second time.
			if (!parsed) {
				// An unparseable response is reported to the fragment as a null result.
				try {
					fragment.onMsgResponse(serviceMap, null);
				} catch (Exception nullResultError) {
					nullResultError.printStackTrace();
				}
			}
		}
		fragment.closeProgress();
	}
}
