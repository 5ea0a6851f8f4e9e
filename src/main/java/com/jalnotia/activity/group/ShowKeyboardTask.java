/*
 * Timer task that takes the input box of one of two detail screens when it is built. When it runs,
 * it asks the input method manager to show the soft keyboard for that box.
 */
package com.jalnotia.activity.group;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.TimerTask;

final class ShowKeyboardTask extends TimerTask {
	final EditText editText;

	ShowKeyboardTask(TieziDetailActivity activity1) {
		editText = activity1.replyBox.editText;
	}

	ShowKeyboardTask(GroupActivityDetailActivity activity1) {
		editText = activity1.commentInput.editText;
	}

	@Override
	public final void run() {
		((InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(editText, 0);
	}
}
