package com.jalnotia.view.share;

import android.app.Activity;
import android.view.View;

import com.jalnotia.utils.business.NavigationHelper;

/** A tapped praiser's head in a post's header opens that user's timeline (the id is the head's tag). */
final class PraiseAvatarClick implements View.OnClickListener {
	final ShareDetailTop top;

	PraiseAvatarClick(ShareDetailTop top) {
		this.top = top;
	}

	@Override
	public final void onClick(View v) {
		NavigationHelper.openUserTimeline((Integer) v.getTag(), (Activity) top.context);
	}
}
