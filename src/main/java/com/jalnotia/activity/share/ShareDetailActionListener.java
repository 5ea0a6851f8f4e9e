/*
 * Opens the comment box on the detail page when the comment button is clicked, with no login check
 * here.
 */
package com.jalnotia.activity.share;

import android.view.View;

/**
 * 宠物详情页点评论按钮监听器
 */
final class ShareDetailActionListener implements View.OnClickListener {
	final SharePetDetailActivity activity;
	ShareDetailActionListener(SharePetDetailActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(View v) {
		activity.showCommentBox();
	}
}
