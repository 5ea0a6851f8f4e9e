/*
 * After each edit of the username field, shows okImage when CommonUtils.isPhoneNumber accepts the
 * trimmed text, and hides it otherwise.
 */
package com.jalnotia.activity.usercenter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.jalnotia.utils.business.CommonUtils;

/**
 * 注册手机号输入监听
 * @see RegisterActivity
 * @see TextWatcher
 * @category 用户应用—我的中心
 */
final class RegisterPhoneWatcher implements TextWatcher {

	final RegisterActivity activity;

	/**
	 * Constructor
	 * @param activity
	 */
	RegisterPhoneWatcher(final RegisterActivity activity) {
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
		// The text is read from usernameEdit rather than s and trimmed, so surrounding spaces do
		// not change the result of the check.
		String phoneNumber = this.activity.usernameEdit.getText().toString().trim();
		if (CommonUtils.isPhoneNumber(phoneNumber)) {
			this.activity.okImage.setVisibility(View.VISIBLE);
		} else {
			this.activity.okImage.setVisibility(View.GONE);
		}
	}
}
