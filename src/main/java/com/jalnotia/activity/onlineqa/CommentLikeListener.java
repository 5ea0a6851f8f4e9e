/*
 * Handles a tap on a comment's first attachment. Only videos react: a video under review shows a
 * notice, and any other video opens the player sized to the screen width.
 */
package com.jalnotia.activity.onlineqa;

import android.os.Bundle;

import com.jalnotia.R;
import com.jalnotia.activity.group.GroupVideoPlayActivity;
import com.jalnotia.net.response.PicInfo;

/**
 * 点评论的图片：评论带的是视频时（审核中的除外）按屏宽打开视频播放
 */
final class CommentLikeListener implements com.jalnotia.callback.ItemClickListener {
	final OnlineQADetailActivity activity;

	CommentLikeListener(OnlineQADetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(int position) {
		PicInfo pic = activity.comments.data.list.get(position).pics.get(0);
		if (!"video".equals(pic.itemtype)) {
			return;
		}
		if (pic.status == 4) {
			activity.showToast(activity.getString(R.string.share_video_verifying));
			return;
		}
		int width = activity.getScreenWidth();
		Bundle bundle = new Bundle();
		bundle.putString("itemurl", pic.itemurl);
		// The height keeps the video's aspect ratio at screen width. For example, a 1080 screen
		// and a 640x360 video give 1080*360/640 = 607; if either size is missing, the height falls
		// back to the width.
		bundle.putInt("height", pic.width != 0 && pic.height != 0 ? width * pic.height / pic.width : width);
		activity.startActivityWithLoginCheck(GroupVideoPlayActivity.class, bundle);
	}
}
