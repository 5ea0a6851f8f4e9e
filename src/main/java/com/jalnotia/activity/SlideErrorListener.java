package com.jalnotia.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalnotia.utils.business.ServiceMap;

/**
 * A failed request of a slide-menu screen: the screen is told which service failed.
 */
final class SlideErrorListener implements Response.ErrorListener {
	final BaseSlideLocationFragmentActivity activity;
	private final ServiceMap serviceMap;

	SlideErrorListener(BaseSlideLocationFragmentActivity activity, ServiceMap serviceMap) {
		this.activity = activity;
		this.serviceMap = serviceMap;
	}

	@Override
	public final void onErrorResponse(VolleyError error) {
		activity.onErrorResponse(serviceMap);
	}
}
