package com.jalnotia.graphic.maskfilter;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

/**
 * The filter screen's main-thread handler: shows a rendered effect, or installs the downloaded
 * camera app once its download is complete. Nothing is done after the screen is closed.
 */
final class MessageHandler extends Handler {

	static final int EFFECT_DONE = 0;
	static final int DOWNLOAD_DONE = 1;

	final PhotoHandleColorActivity activity;

	MessageHandler(final PhotoHandleColorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (activity.destroyed) {
			return;
		}
		switch (msg.what) {
		case EFFECT_DONE:
			activity.bitmap = (Bitmap) msg.obj;
			activity.effectImageView.setImageBitmap(activity.bitmap);
			break;
		case DOWNLOAD_DONE:
			activity.installApk();
			break;
		default:
			break;
		}
	}
}
