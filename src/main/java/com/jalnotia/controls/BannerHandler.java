package com.jalnotia.controls;

import android.os.Handler;
import android.os.Message;

/**
 * Auto play of a BannerLayout: each message moves to the next page (wrapping to the first) and
 * queues the next one. A message from before the last touch (another pageIndex) or while auto
 * play is off is dropped.
 */
final class BannerHandler extends Handler {
	final BannerLayout layout;

	BannerHandler(BannerLayout layout) {
		this.layout = layout;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.what != layout.pageIndex || !layout.autoPlay || layout.getChildCount() == 0) {
			return;
		}
		layout.scrollToPage((layout.currentPage + 1) % layout.getChildCount());
		sendEmptyMessageDelayed(layout.pageIndex, layout.interval);
	}
}
