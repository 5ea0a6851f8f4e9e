package com.jalnotia.activity.share;

import android.os.Handler;
import android.os.Message;
import android.widget.ListView;

import java.lang.ref.WeakReference;

/** 111: the list has its rows; the video that shows most starts, as when the list stops scrolling. */
final class ShareRecommentRefreshHandler extends Handler {
	private final WeakReference<ShareRecommentFragment> reference;

	ShareRecommentRefreshHandler(ShareRecommentFragment fragment) {
		reference = new WeakReference<ShareRecommentFragment>(fragment);
	}

	@Override
	public void handleMessage(Message msg) {
		ShareRecommentFragment fragment = reference.get();
		if (msg.what == 111 && fragment != null && fragment.videoController != null) {
			ListView list = fragment.listView.getRefreshableView();
			fragment.videoController.onScrollIdle(fragment.videoPlayer, list.getFirstVisiblePosition(),
					list.getLastVisiblePosition());
		}
	}
}
