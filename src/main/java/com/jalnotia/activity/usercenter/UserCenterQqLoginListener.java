/*
 * Bridges the QQ login callbacks to the activity. A completed response is wrapped in a message
 * with what 0, the code UserCenterQqLoginHandler handles, and is sent to the activity's handler;
 * cancel does nothing, and errors show a toast.
 */
package com.jalnotia.activity.usercenter;

import android.os.Message;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * 腾讯QQLogin监听
 * @see UserCenterLoginActivity
 * @see IUiListener
 * @category 用户应用—我的中心
 */
final class UserCenterQqLoginListener implements IUiListener {

	final UserCenterLoginActivity activity;

	/**
	 * Constructor
	 * @param activity
	 */
	UserCenterQqLoginListener(final UserCenterLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel() {

	}

	@Override
	public void onComplete(final Object response) {
		Message msg = new Message();
		msg.obj = response;
		msg.what = 0;
		this.activity.handler.sendMessage(msg);
	}

	@Override
	public void onError(final UiError e) {
		// A null error is skipped without a toast.
		if (e != null) {
			this.activity.showToast(e.b);
		}
	}
}
