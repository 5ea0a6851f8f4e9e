package com.jalnotia.graphic.maskfilter;

import android.view.View;

/**
 * The title's right button of the filter screen: writes the picture as it shows now back to its
 * file and returns it to the caller.
 */
final class BackClickListener implements View.OnClickListener {

	final PhotoHandleColorActivity activity;

	BackClickListener(final PhotoHandleColorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.saveBitmap();
	}
}
