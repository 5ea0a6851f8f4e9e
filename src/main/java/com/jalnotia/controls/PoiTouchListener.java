package com.jalnotia.controls;

import android.view.MotionEvent;
import android.view.View;

import com.baidu.mapapi.MKPoiInfo;

/**
 * A tap (finger lifted) on the pop-up's content hands the place to the pop-up's listener.
 */
final class PoiTouchListener implements View.OnTouchListener {
	final PopView view;
	private final MKPoiInfo info;

	PoiTouchListener(PopView view, MKPoiInfo info) {
		this.view = view;
		this.info = info;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP && view.listener != null) {
			view.listener.onPoiClick(info);
		}
		return false;
	}
}
