/*
 * Positive button of the login prompt: it closes the dialog, then starts login with this post's
 * topicId and the detail screen as the target.
 */
package com.jalnotia.activity.onlineqa;

import android.content.DialogInterface;
import android.os.Bundle;

/**
 * 评论时登录已失效：去登录，登录后回到这个帖子
 */
final class LoginDialogOkListener implements DialogInterface.OnClickListener {
	final OnlineQADetailActivity activity;

	LoginDialogOkListener(OnlineQADetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		Bundle bundle = new Bundle();
		bundle.putInt("topicId", activity.topicId);
		OnlineQADetailActivity.startLogin(activity, bundle, OnlineQADetailActivity.class);
	}
}
