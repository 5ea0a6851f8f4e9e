package com.jalnotia.activity.onlinemall;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * Photos were added to the comment of GoodCommentPublishActivity: the photo strip scrolls to
 * its end, where the newest one is.
 */
final class CommentPublishHandler extends Handler {

	final GoodCommentPublishActivity activity;

	CommentPublishHandler(GoodCommentPublishActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		activity.photoScroll.fullScroll(View.FOCUS_RIGHT);
	}
}
