package com.jalnotia.view.share;

import android.view.View;

/** A tapped follow button of a video post's header: hands the post's list position (its tag) to the follow listener. */
class VideoWenClickListener implements View.OnClickListener {
	final FlatNormalHeadVideoLayout headLayout;

	VideoWenClickListener(FlatNormalHeadVideoLayout headLayout) {
		this.headLayout = headLayout;
	}

	@Override
	public final void onClick(View v) {
		if (headLayout.wenListener != null) {
			headLayout.wenListener.onActionCallback((Integer) v.getTag());
		}
	}
}
