/*
 * Builds what is shared from the post for both WeChat targets: a key of "topic" plus the id, the
 * post's web address under AppConfig.baseUrl, and its title.
 */
package com.jalnotia.activity.onlineqa;

import com.jalnotia.config.AppConfig;

/**
 * 帖子的分享框：0 分享到微信朋友圈，其余分享给微信好友；网页是这个帖子的地址，图是它的第一张图
 */
final class ShareDialogListener implements com.jalnotia.callback.ItemClickListener {
	final OnlineQADetailActivity activity;

	ShareDialogListener(OnlineQADetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(int which) {
		String key = "topic" + activity.topicId;
		// If the post has no pictures, the creator's icon is shared as the image instead.
		String image = activity.detail.data.pics != null && activity.detail.data.pics.size() > 0
				? activity.detail.data.pics.get(0).picPath : activity.detail.data.creater.icon;
		String url = AppConfig.baseUrl + "topic/" + activity.topicId;
		if (which == 0) {
			OnlineQADetailActivity.startShareToTimeline(activity, key, image, url, activity.detail.data.title);
		} else {
			OnlineQADetailActivity.startShareToFriends(activity, key, image, url, activity.detail.data.title);
		}
	}
}
