package com.jalnotia.activity.share;

import android.view.View;

/** Shows how many new posts the refresh brought, for two seconds. */
final class ShareRecommentPopRunnable implements Runnable {
	final ShareRecommentFragment fragment;

	ShareRecommentPopRunnable(ShareRecommentFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		fragment.popCountView.setVisibility(View.VISIBLE);
		fragment.hasShownPop = true;
		fragment.popHandler.sendEmptyMessageDelayed(0, 2000L);
	}
}
