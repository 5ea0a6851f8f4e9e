package com.jalnotia.activity.share;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/** 11: the kept copy of the list has shown; the list loads afresh from the first page. */
final class ShareRecommentDelayHandler extends Handler {
	private final WeakReference<ShareRecommentFragment> reference;

	ShareRecommentDelayHandler(ShareRecommentFragment fragment) {
		reference = new WeakReference<ShareRecommentFragment>(fragment);
	}

	@Override
	public void handleMessage(Message msg) {
		ShareRecommentFragment fragment = reference.get();
		if (msg.what == 11 && fragment != null && fragment.isAdded()) {
			fragment.refresh();
		}
	}
}
