/*
 * Sends a praise of type 1 for the shown picture, labelled with the share_mengmengda string, with
 * the picture id, owner woid and current login state.
 */
package com.jalnotia.activity.share;

import android.view.View;

import com.jalnotia.R;
import com.jalnotia.utils.session.UserSession;

final class MengPraiseListener implements View.OnClickListener {
	final SharePetDetailActivity activity;
	MengPraiseListener(SharePetDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		UserSession.getInstance();
		// Login state is handed to praise rather than checked here, so praise handles the
		// logged-out case.
		activity.praise(activity.getString(R.string.share_mengmengda), activity.picDetail.obj.id, 
				activity.picDetail.obj.woid, 1, UserSession.isLogin());
	}
}
