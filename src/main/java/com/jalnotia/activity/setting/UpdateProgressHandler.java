/*
 * Updates the percentage text and progress bar on the handler's thread when message 4000 arrives.
 */
package com.jalnotia.activity.setting;

import android.os.Handler;
import android.os.Message;

final class UpdateProgressHandler extends Handler {
	
	UpdateProgressHandler(UpdateActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.what == 4000) {
			// The arithmetic is done in long before the cast, so 512 of 2048 bytes gives 25.
			// totalBytes must already be nonzero, set by onTotalSize.
			int percent = (int) (activity.downloadedBytes * 100 / activity.totalBytes);
			activity.percentText.setText(percent + "%");
			activity.progressBar.setProgress((int) activity.downloadedBytes);
		}
	}
	
	final UpdateActivity activity;
}
