package com.jalnotia.activity.share;

import com.jalnotia.callback.ItemClickListener;

final class ShareFirstPageRefreshListener implements ItemClickListener {

	final ShareFirstPageFragment fragment;

	ShareFirstPageRefreshListener(ShareFirstPageFragment f) {
		fragment = f;
	}

	/**
	 * Called when the video upload has finished: publishes the video. The index is ignored.
	 */
	@Override
	public void onItemClick(int index) {
		ShareFirstPageFragment.publishVideo(fragment);
	}
}
