/*
 * When the code dialog's left button is pressed, replays a click on the activity's verify button,
 * so that button's own click logic runs again.
 */
package com.jalnotia.activity.usercenter;

import com.jalnotia.view.CodeInputDialog;

/**
 * 获取验证码弹框
 * @see FindPasswordActivity
 * @see CodeInputDialog.CodeDialogCallback
 * @category 用户应用—我的中心
 */
final class FindPasswordVerifyListener implements CodeInputDialog.CodeDialogCallback {

	final FindPasswordActivity activity;

	/**
	 * Constructor
	 * @param activity
	 */
	FindPasswordVerifyListener(final FindPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLeftClick() {
		this.activity.verifyButton.performClick();
	}

}
