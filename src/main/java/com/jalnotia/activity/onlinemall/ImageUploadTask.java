package com.jalnotia.activity.onlinemall;

import android.view.View;

import com.jalnotia.R;
import com.jalnotia.utils.session.UserSession;

/**
 * Watches the upload of a goods comment of text alone sent from MyOrderDetailActivity: once the
 * session's upload ends, the upload bar of the page goes away.
 */
class ImageUploadTask implements Runnable {

	final MyOrderDetailActivity activity;

	ImageUploadTask(MyOrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		while (UserSession.getInstance().uploading && !activity.isFinishing()) {
			try {
				Thread.sleep(100L);
			} catch (InterruptedException e) {
				return;
			}
		}
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				View bar = activity.findViewById(R.id.ll_seekbar);
				if (bar != null) {
					bar.setVisibility(View.GONE);
				}
			}
		});
	}
}
