package com.jalnotia.activity.usercenter;

import android.os.Message;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * Hears the QQ sign-in of UserCenterLogin and hands its answer to the screen's handler as
 * message 0.
 */
final class QqLoginListener implements IUiListener {

	final UserCenterLogin activity;

	QqLoginListener(final UserCenterLogin activity) {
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
		activity.handler.sendMessage(msg);
	}

	@Override
	public void onError(final UiError e) {
		if (e != null) {
			activity.showToast(e.b);
		}
	}
}
