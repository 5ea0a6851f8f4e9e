package com.jalnotia.activity.group;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

/**
 * Asks for the keyboard on the publish page's content field when the timer fires.
 */
final class DelayedFocusTask extends TimerTask {
	final PublishPageActivity activity;

	DelayedFocusTask(PublishPageActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		((InputMethodManager) activity.contentEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(activity.contentEdit, 0);
	}
}
