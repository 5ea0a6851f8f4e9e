/*
 * Hides the soft keyboard for the activity's window when the task runs.
 */
package com.jalnotia.activity.group;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * 活动信息页打开时：收起上一页留下的软键盘
 */
final class NeedFillInitTask implements Runnable {
	final ActivityNeedFillActivity activity;

	NeedFillInitTask(ActivityNeedFillActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Skips quietly when the input method service or the window is unavailable. Flag 0 asks
		// for no special hide behaviour.
		if (imm != null && activity.getWindow() != null) {
			imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
		}
	}
}
