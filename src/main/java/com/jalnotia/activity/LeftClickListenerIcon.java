package com.jalnotia.activity;

import android.view.View;

/**
 * The left area of the title bar (the title with its icon) opens or closes the slide menu.
 */
final class LeftClickListenerIcon implements com.jalnotia.controls.LeftClickListener {
	final BaseSlideFragmentActivity activity;

	LeftClickListenerIcon(BaseSlideFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onLeftClick(View v) {
		activity.toggle();
	}
}
