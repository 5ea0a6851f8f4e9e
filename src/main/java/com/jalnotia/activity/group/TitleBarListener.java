/*
 * Checks the activity's text field on a title-bar click. Input that is empty after trimming shows
 * the given notice; otherwise the keyboard is hidden and the trimmed text goes to submitInput.
 */
package com.jalnotia.activity.group;

import android.text.TextUtils;
import android.view.View;

import com.jalnotia.listener.ViewClickListener;

/**
 * 填写信息页标题栏右侧按钮：内容为空时提示，否则保存并返回
 */
final class TitleBarListener implements ViewClickListener {
	final FillActivityInfoActivity activity;
	private final String emptyNotice;

	TitleBarListener(FillActivityInfoActivity activity, String emptyNotice) {
		this.activity = activity;
		this.emptyNotice = emptyNotice;
	}

	@Override
	public final void onViewClick(View v) {
		String input = activity.usernameEditText.getText().toString().trim();
		if (TextUtils.isEmpty(input)) {
			activity.showToast(emptyNotice);
		} else {
			activity.hideKeyboard();
			FillActivityInfoActivity.submitInput(activity, input);
		}
	}
}
