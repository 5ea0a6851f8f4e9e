/*
 * After each edit of the verification code field, shows okImage2 only while the trimmed code has
 * exactly four characters, and hides it otherwise.
 */
package com.jalnotia.activity.usercenter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * 注册输入验证码监听
 * @see RegisterActivity
 * @see TextWatcher
 * @category 用户应用—我的中心
 */
final class RegisterCodeWatcher implements TextWatcher {

	final RegisterActivity activity;

	/**
	 * Constructor
	 * @param activity
	 */
	RegisterCodeWatcher(final RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
	}

	@Override
	public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
	}

	@Override
	public void afterTextChanged(final Editable s) {
		// The text is read from verifyEdit rather than s and trimmed, so " 1234 " counts as four
		// characters while "12345" hides the mark.
		String verifyCode = this.activity.verifyEdit.getText().toString().trim();
		if (verifyCode.length() == 4) {
			this.activity.okImage2.setVisibility(View.VISIBLE);
		} else {
			this.activity.okImage2.setVisibility(View.GONE);
		}
	}
}
