package com.jalnotia.activity.group;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

/**
 * Asks for the keyboard on the reply box's edit text when the timer fires.
 */
final class ShowKeyboardTask extends TimerTask {
	final TieziDetailActivity activity;

	ShowKeyboardTask(TieziDetailActivity activity1) {
		activity = activity1;
	}

	@Override
	public final void run() {
		((InputMethodManager) activity.replyBox.editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(activity.replyBox.editText, 0);
	}
}
