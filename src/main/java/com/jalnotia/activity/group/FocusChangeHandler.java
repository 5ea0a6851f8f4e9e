package com.jalnotia.activity.group;

import android.view.View;

/**
 * Mentions go into the content field only: the @ button shows while it has the focus.
 */
final class FocusChangeHandler implements View.OnFocusChangeListener {
	final PublishPageActivity activity;

	FocusChangeHandler(PublishPageActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFocusChange(View v, boolean hasFocus) {
		activity.atButton.setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);
	}
}
