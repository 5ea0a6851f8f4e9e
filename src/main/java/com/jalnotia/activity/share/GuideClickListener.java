package com.jalnotia.activity.share;

import android.view.View;

/** A tap on the one-time guide of the post's detail closes it and lets its picture go. */
final class GuideClickListener implements View.OnClickListener {
	final ShareDetailActivity activity;

	GuideClickListener(ShareDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.guideOverlay.setVisibility(View.GONE);
		ShareDetailActivity.clearGuideBitmap(activity);
	}
}
