package com.jalnotia.view.share;

import android.app.Activity;
import android.view.View;

import com.jalnotia.utils.business.NavigationHelper;

/** A tapped head of a video post's header opens its author's timeline (the author's id is its tag). */
final class VideoHeadClickListener implements View.OnClickListener {
	final FlatNormalHeadVideoLayout headLayout;

	VideoHeadClickListener(FlatNormalHeadVideoLayout headLayout) {
		this.headLayout = headLayout;
	}

	@Override
	public final void onClick(View v) {
		NavigationHelper.openUserTimeline((Integer) v.getTag(), (Activity) headLayout.context);
	}
}
