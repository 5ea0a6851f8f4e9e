package com.jalnotia.controls;

import android.view.View;

import com.jalnotia.utils.model.AroundUserInfo;

/**
 * Hands a tap on the content area of the pop-up to its listener with the user shown.
 */
final class ContentClickListener implements View.OnClickListener {
	final AroundPopInfoView view;
	private final AroundUserInfo info;

	ContentClickListener(AroundPopInfoView view, AroundUserInfo info) {
		this.view = view;
		this.info = info;
	}

	@Override
	public final void onClick(View v) {
		if (view.listener != null) {
			view.listener.onContentClick(info);
		}
	}
}
