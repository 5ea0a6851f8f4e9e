/*
 * Paged list screens with a publishing box: onFirstResume runs once per instance, on the first
 * onResume, and string responses are ignored.
 */
package com.jalnotia.activity;

import com.jalnotia.response.Data;
import com.jalnotia.utils.business.ServiceMap;

/**
 * 带发表框的分页列表页：第一次 onResume 时回调 onFirstResume（此时视图已经建好）。
 */
public abstract class BasePublishingBasePageActivity3<T> extends BasePageActivity3<T> {

	private boolean resumed;

	@Override
	protected void onResume() {
		super.onResume();
		if (!resumed) {
			// Set before the callback, so a resume inside onFirstResume cannot run it twice.
			resumed = true;
			onFirstResume();
		}
	}

	/** 第一次显示 */
	protected void onFirstResume() {
	}

	@Override
	protected void onMsgResponse(ServiceMap relevantMsg, Data data) {
	}

}
