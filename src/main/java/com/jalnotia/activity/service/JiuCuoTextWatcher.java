/*
 * Caps the activity's commentInput at 140 characters and shows the remaining count in countView.
 * onTextChanged stores the current text, and afterTextChanged checks it; Android calls
 * onTextChanged before afterTextChanged, so lastText is set before it is read.
 */
package com.jalnotia.activity.service;

import android.text.Editable;
import android.text.TextWatcher;

final class JiuCuoTextWatcher implements TextWatcher {
	final AddJiuCuoActivity activity;
	
	JiuCuoTextWatcher(final AddJiuCuoActivity access) {
		activity=access;
	}	
	private CharSequence lastText;
	private int selectionStart;
	private int selectionEnd;
	@Override
	public final void afterTextChanged(final Editable edt) {
		// Remaining count is 140 minus the current length, so 141 characters gives -1.
		int counter = 140 - edt.length();
		activity.countView.setText(counter + "");
		selectionStart = activity.commentInput.getSelectionStart();
		selectionEnd = activity.commentInput.getSelectionEnd();
		if (lastText.length() > 140) {
			// Removes the character just before the cursor, which is the one just typed when
			// typing at the cursor. It then puts the edited text back and moves the cursor to the
			// end position read before the delete.
			edt.delete(selectionStart - 1, selectionEnd);
			int tempSelection = selectionEnd;
			activity.commentInput.setText(edt);
			activity.commentInput.setSelection(tempSelection);
		}
	}

	@Override
	public final void beforeTextChanged(final CharSequence s,final int start,final int count,final int after) {
		
	}

	@Override
	public final void onTextChanged(final CharSequence s,final int start,final int before,final int count) {
		lastText=s;
	}

}
