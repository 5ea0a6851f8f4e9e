/*
 * Calls refreshMedia on the publish page after each content edit, deletions included. The
 * before-change and during-change callbacks do nothing.
 */
package com.jalnotia.activity.group;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Text in the content field can enable publishing.
 */
final class InputTextWatcher implements TextWatcher {
	final PublishPageActivity activity;

	InputTextWatcher(PublishPageActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public final void afterTextChanged(Editable s) {
		activity.refreshMedia();
	}
}
