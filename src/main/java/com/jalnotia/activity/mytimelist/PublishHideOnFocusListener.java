package com.jalnotia.activity.mytimelist;

import android.view.View;

/**
 * Gaining focus hides the face toggle button; nothing restores it when focus is lost.
 */
final class PublishHideOnFocusListener implements View.OnFocusChangeListener {

	final MyTimePublishActivity activity;

	PublishHideOnFocusListener(MyTimePublishActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			activity.faceToggleButton.setVisibility(View.GONE);
		}
	}
}
