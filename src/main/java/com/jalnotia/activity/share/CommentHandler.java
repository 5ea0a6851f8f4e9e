package com.jalnotia.activity.share;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.lang.ref.WeakReference;

/**
 * Delayed work of the post's detail: 0 opens the comment box (the detail was opened to comment),
 * 1 closes the easter-egg notice.
 */
final class CommentHandler extends Handler {
	private final WeakReference<ShareDetailActivity> reference;

	CommentHandler(ShareDetailActivity activity) {
		reference = new WeakReference<ShareDetailActivity>(activity);
	}

	@Override
	public void handleMessage(Message msg) {
		ShareDetailActivity activity = reference.get();
		if (activity == null) {
			return;
		}
		if (msg.what == 0) {
			ShareDetailActivity.showReplyInput(activity, "");
		} else if (msg.what == 1) {
			activity.caidanLayout.setVisibility(View.GONE);
		}
	}
}
