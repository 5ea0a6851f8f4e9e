package com.jalnotia.activity.share;

import android.view.View;

import com.jalnotia.R;
import com.jalnotia.net.response.CommentInfo1;
import com.jalnotia.utils.business.NavigationHelper;

/** A tapped comment on the older picture detail opens its author's timeline. */
final class CommentItemListener implements View.OnClickListener {
	final SharePetDetail activity;

	CommentItemListener(SharePetDetail activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		CommentInfo1 info = (CommentInfo1) v.getTag(R.id.tag_comment);
		NavigationHelper.openUserTimeline(info.cwoid, activity);
	}
}
