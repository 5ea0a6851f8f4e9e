/*
 * Keeps the feedback field to 140 characters and shows the remaining count in countView.
 */
package com.jalnotia.activity.setting;

import android.text.Editable;
import android.text.TextWatcher;

final class AddTuCaoTextWatcher implements TextWatcher {
	
	AddTuCaoTextWatcher(AddTuCaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void afterTextChanged(Editable s) {
		// For example, 130 characters shows "10", and 141 shows "-1" until the trim below.
		int len = maxTextLength - s.length();
		activity.countView.setText("" + len);
		selectionStart = activity.editText.getSelectionStart();
		selectionEnd = activity.editText.getSelectionEnd();
		// lastText comes from onTextChanged, which runs before this method, so it holds the
		// current text. Over the limit, the character before the cursor is deleted and the cursor
		// is put back at the saved end.
		if (lastText.length() > maxTextLength) {
			s.delete(selectionStart - 1, selectionEnd);
			int tempSelection = selectionEnd;
			activity.editText.setText(s);
			activity.editText.setSelection(tempSelection);
		}
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,int after) {

	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,int count) {
		lastText = s;
	}

	final AddTuCaoActivity activity;
	private final int maxTextLength = 140;
	private CharSequence lastText;
	private int selectionStart;
	private int selectionEnd;
}
