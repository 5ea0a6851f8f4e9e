/*
 * Sends a praise of type 2 for the shown picture, labelled with the share_haoxihuan string, with
 * the picture id, owner woid and current login state.
 */
package com.jalnotia.activity.share;

import android.view.View;

import com.jalnotia.R;
import com.jalnotia.utils.session.UserSession;

final class LikeListener implements View.OnClickListener {
	final SharePetDetailActivity activity;
	LikeListener(SharePetDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		UserSession.getInstance();
		// Login state is passed in rather than checked here, so praise decides what happens when
		// logged out.
		activity.praise(activity.getString(R.string.share_haoxihuan), activity.picDetail.obj.id, 
				activity.picDetail.obj.woid, 2, UserSession.isLogin());
	}
}
