package com.jalnotia.controls;

import android.view.View;

import com.jalnotia.activity.TitleCenterListener;

/**
 * Hands a tap on the centre image of the title bar to its listener.
 */
final class TitleRightClickListener implements View.OnClickListener {
	final TitleBar titleBar;
	private final TitleCenterListener listener;

	TitleRightClickListener(TitleBar titleBar, TitleCenterListener listener) {
		this.titleBar = titleBar;
		this.listener = listener;
	}

	@Override
	public final void onClick(View v) {
		if (listener != null) {
			listener.onClick(v);
		}
	}
}
