/*
 * Turns message 1 from the countdown runnable into button text on the handler's thread. While
 * counting it shows the remaining seconds, and at zero it re-enables the verify button with a
 * refresh label.
 */
package com.jalnotia.activity.usercenter;

import android.os.Handler;
import android.os.Message;
import android.text.Html;

import com.jalnotia.R;

/**
 * 获取验证码倒计时线程执行修改验证码倒计时UI显示
 * @see FindPasswordActivity
 * @see Handler
 * @category 用户应用—我的中心
 */
final class FindPasswordHandler extends Handler {

	final FindPasswordActivity activity;

	/**
	 * Constructor
	 * @param activity
	 */
	FindPasswordHandler(final FindPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(final Message msg) {
		if (msg.what == 1) {
			if (this.activity.countdown == 0) {
				this.activity.verifyButton.setEnabled(true);
				this.activity.verifyButton.setText(this.activity.getString(R.string.register_refreshverify));
			} else {
				String showShortString = this.activity.getString(R.string.register_resttime);
				// The count is formatted into the resource string, which is then parsed as HTML,
				// so markup in the resource is rendered on the button.
				showShortString = String.format(showShortString, this.activity.countdown);
				this.activity.verifyButton.setText(Html.fromHtml(showShortString));
			}
		}
	}
}
