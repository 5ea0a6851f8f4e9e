/*
 * Volley error callback bound to one service task, forwarding failures to the fragment.
 */
package com.jalnotia.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalnotia.utils.business.ServiceMap;

/**
 * 服务端异常回调
 * 
 */
final class FragmentErrorListener implements Response.ErrorListener {
	final BaseFragment fragment;
	private final ServiceMap serviceMap;

	/**
	 * @param service 交互异常的任务
	 */
	FragmentErrorListener(BaseFragment fragment, ServiceMap service) {
		this.fragment = fragment;
		this.serviceMap = service;
	}

	@Override
	public final void onErrorResponse(VolleyError error) {
		// The VolleyError itself is discarded; the fragment only learns which task failed.
		fragment.onErrorResponse(serviceMap);
	}
}
