package com.jalnotia.controls;

import android.view.View;

/**
 * Hands a tap on the left area of the title bar to the bar's left click listener.
 */
class TitleCenterBackListener implements View.OnClickListener {
	final TitleBar titleBar;

	TitleCenterBackListener(TitleBar titleBar) {
		this.titleBar = titleBar;
	}

	@Override
	public final void onClick(View v) {
		if (titleBar.leftClickListener != null) {
			titleBar.leftClickListener.onLeftClick(v);
		}
	}
}
