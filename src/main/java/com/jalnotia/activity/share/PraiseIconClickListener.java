package com.jalnotia.activity.share;

import android.view.View;

/** A praiser's avatar (its tag is the index in the praise list): opens that user's pictures. */
final class PraiseIconClickListener implements View.OnClickListener {
	final SharePetDetail activity;

	PraiseIconClickListener(SharePetDetail activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		int index = Integer.parseInt((String) v.getTag());
		activity.openPetHistory(activity.picDetail.obj.plist.get(index).pwoid);
	}
}
