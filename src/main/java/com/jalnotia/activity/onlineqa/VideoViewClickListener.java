/*
 * Each tap builds a fresh PlayClickListener on the same activity and hands it the tapped view, so
 * both taps share one pause-or-play path.
 */
package com.jalnotia.activity.onlineqa;

import android.view.View;

/**
 * 点视频画面与点播放按钮相同：暂停或接着播放
 */
final class VideoViewClickListener implements View.OnClickListener {
	final OnlineQADetailActivity activity;

	VideoViewClickListener(OnlineQADetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		new PlayClickListener(activity).onClick(v);
	}
}
