/*
 * Volley error callback bound to one service task, forwarding failures to the activity.
 */
package com.jalnotia.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalnotia.utils.business.ServiceMap;

/**
 * 服务端异常回调
 * 
 */
final class ServiceErrorListener implements Response.ErrorListener {
	final BaseActivity activity;
	private final ServiceMap serviceMap;

	/** *@param service 交互异常的任务 */
	ServiceErrorListener(BaseActivity activity, ServiceMap service) {
		this.activity = activity;
		this.serviceMap = service;
	}

	@Override
	public final void onErrorResponse(VolleyError error) {
		// The VolleyError itself is discarded; the activity only learns which task failed.
		activity.onErrorResponse(serviceMap);
	}
}
