package com.jalnotia.activity.share;

import android.view.View;

import com.jalnotia.R;
import com.jalnotia.net.response.CommentInfo1;
import com.jalnotia.utils.business.NavigationHelper;

/** A commenter's name on the older wenwen picture detail: opens that user's timeline. */
final class CommentNameClickListener implements View.OnClickListener {
	final SharePetWenWenDetail activity;

	CommentNameClickListener(SharePetWenWenDetail activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		CommentInfo1 info = (CommentInfo1) v.getTag(R.id.tag_comment);
		NavigationHelper.openUserTimeline(info.cwoid, activity);
	}
}
