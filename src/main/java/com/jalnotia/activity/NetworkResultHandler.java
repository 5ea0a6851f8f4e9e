package com.jalnotia.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.jalnotia.controls.QMessage;
import com.jalnotia.net.NetworkParam;

/**
 * Hands the messages of a NetworkRequest sent to BaseActivity.networkHandler to the activity:
 * what is a QMessage value; COMPLETE and SHOW_PROGRESSDIALOG carry the NetworkParam in obj, ERROR
 * the error code in arg1.
 */
final class NetworkResultHandler extends Handler {
	final BaseActivity activity;

	NetworkResultHandler(BaseActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (activity.isFinishing()) {
			return;
		}
		if (msg.what == QMessage.MESSAGE_COMPLETE.getValue()) {
			activity.onNetworkResult((NetworkParam) msg.obj);
		} else if (msg.what == QMessage.MESSAGE_ERROR.getValue()) {
			activity.closeProgress();
			activity.onNetworkError(msg.arg1);
		} else if (msg.what == QMessage.MESSAGE_SHOW_PROGRESSDIALOG.getValue()) {
			activity.showProgressBar();
		} else if (msg.what == QMessage.MESSAGE_CLOSE_PROGRESSDIALOG.getValue()) {
			activity.closeProgress();
		}
	}
}
