/*
 * Forwards a click to the PopView's listener through onPopClick when one is set; the stored
 * MKPoiInfo is not passed on.
 */
package com.jalnotia.view.service;

import android.view.View;

import com.baidu.mapapi.MKPoiInfo;

final class PopViewClickListener implements View.OnClickListener {

	final PopView popView;
	private final MKPoiInfo data;

	PopViewClickListener(PopView popView, MKPoiInfo data) {
		this.popView = popView;
		this.data = data;
	}

	@Override
	public final void onClick(View view) {
		if (popView.listener != null)
			popView.listener.onPopClick();
	}
}
