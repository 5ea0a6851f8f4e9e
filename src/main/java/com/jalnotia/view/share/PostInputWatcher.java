/*
 * Enables the post editor's send button while its text is non-empty and disables it once the text
 * becomes empty.
 */
package com.jalnotia.view.share;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

final class PostInputWatcher implements TextWatcher {
	/**
	 * Text from the latest onTextChanged; afterTextChanged runs after it for the same edit and
	 * reads it.
	 */
	private CharSequence currentText;

	PostInputWatcher(MyFaceEdittextPost edittext) {
		editor = edittext;
	}

    public final void afterTextChanged(Editable editable) {
        // TextUtils.isEmpty counts null as empty, so the button stays disabled then.
        if (!TextUtils.isEmpty(currentText)) {
            editor.sendButton.setEnabled(true);
        } else {
            editor.sendButton.setEnabled(false);
        }
    }

    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        currentText = s;
    }

    final MyFaceEdittextPost editor;
}
