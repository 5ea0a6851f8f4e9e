package com.jalnotia.activity;

import android.view.View;

/**
 * The left area of the title bar (the title) opens or closes the slide menu.
 */
final class LeftClickListener implements com.jalnotia.controls.LeftClickListener {
	final BaseSlideFragmentActivity activity;

	LeftClickListener(BaseSlideFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onLeftClick(View v) {
		activity.toggle();
	}
}
