package com.jalnotia.controls;

import android.view.View;

import com.jalnotia.activity.TitleRightListener;

/**
 * Hands a tap on the right button of the title bar to its listener.
 */
class TitleLeftClickListener implements View.OnClickListener {
	final TitleBar titleBar;
	private final TitleRightListener listener;

	TitleLeftClickListener(TitleBar titleBar, TitleRightListener listener) {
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
