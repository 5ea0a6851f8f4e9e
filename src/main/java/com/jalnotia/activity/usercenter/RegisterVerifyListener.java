package com.jalnotia.activity.usercenter;

import com.jalnotia.view.CodeInputDialog;

/**
 * 注册获取验证码弹框
 * @see RegisterActivity
 * @see CodeInputDialog.CodeDialogCallback
 * @category 用户应用—我的中心
 */
final class RegisterVerifyListener implements CodeInputDialog.CodeDialogCallback {

	final RegisterActivity activity;

	/**
	 * Constructor
	 * @param activity
	 */
	RegisterVerifyListener(final RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLeftClick() {
		// The dialog's left button acts as a click on the verify button, so it goes through that
		// button's own handling.
		this.activity.verifyButton.performClick();
	}
}
