/*
 * Enables the editor's send button while its text is non-empty and disables it once the text is
 * empty.
 */
package com.jalnotia.view.share;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

final class FaceInputWatcher implements TextWatcher {
	/**
	 * Full text from the latest onTextChanged, which runs before afterTextChanged for each edit.
	 */
	private CharSequence currentText;

	FaceInputWatcher(MyFaceEdittext edittext) {
		editor = edittext;
	}

    public final void afterTextChanged(Editable editable) {
        // TextUtils.isEmpty is true for null as well as length 0.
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

    final MyFaceEdittext editor;
}
