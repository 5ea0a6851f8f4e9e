/*
 * Timer task that gets the input method service through the context of the reply panel's input
 * view and asks it to show the soft keyboard for that view, with no flags.
 */
package com.jalnotia.activity.onlineqa;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

/**
 * 显示输入键盘
 */
final class ShowKeyboardTask extends TimerTask {
	private final QueryDetailActivity activity;

	ShowKeyboardTask(QueryDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		InputMethodManager inputMethodManager = (InputMethodManager) activity.replyPanel.inputView
				.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		inputMethodManager.showSoftInput(activity.replyPanel.inputView, 0);
	}
}
