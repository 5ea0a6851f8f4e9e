/*
 * Ticks the register screen's shared countdown down once a second, posting message 1 to its
 * handler after each step.
 */
package com.jalnotia.activity.usercenter;

import android.os.SystemClock;

/**
 * 获取验证码Button显示为倒计时
 * @see RegisterActivity
 * @see Runnable
 * @category 用户应用—我的中心
 */
final class RegisterCountdownRunnable implements Runnable {

	final RegisterActivity activity;

	/**
	 * Constructor
	 * @param activity
	 */
	RegisterCountdownRunnable(final RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Ends at zero or when the verify button is enabled again; from 3 it posts three messages,
		// with countdown at 2, 1 and 0.
		while (this.activity.countdown > 0 && !this.activity.verifyButton.isEnabled()) {
			SystemClock.sleep(1000);
			this.activity.countdown--;
			this.activity.handler.sendEmptyMessage(1);
		}
	}
}
