/*
 * Turns message 1 from the register countdown into button text on the handler's thread. While
 * counting it shows the remaining seconds, and at zero it re-enables the verify button with a
 * refresh label.
 */
package com.jalnotia.activity.usercenter;

import android.os.Handler;
import android.os.Message;
import android.text.Html;

import com.jalnotia.R;

/**
 * 获取验证码线程倒计时UI显示
 * @see RegisterActivity
 * @see Handler
 * @category 用户应用—我的中心
 */
final class RegisterHandler extends Handler {

	final RegisterActivity activity;

	/**
	 * Constructor
	 * @param activity
	 */
	RegisterHandler(final RegisterActivity activity) {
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
				// so markup in the resource is rendered.
				showShortString = String.format(showShortString, this.activity.countdown);
				this.activity.verifyButton.setText(Html.fromHtml(showShortString));
			}
		}
	}
}
