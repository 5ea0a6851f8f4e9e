/*
 * Sends a praise of type 0 for the shown picture, labelled with the share_shuaishuaida string,
 * with the picture id, owner woid and current login state.
 */
package com.jalnotia.activity.share;

import android.view.View;

import com.jalnotia.R;
import com.jalnotia.utils.session.UserSession;

final class ShuaiPraiseListener implements View.OnClickListener {
	final SharePetDetailActivity activity;
	ShuaiPraiseListener(SharePetDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		UserSession.getInstance();
		// Login state is passed through unchecked, leaving the logged-out case to praise.
		activity.praise(activity.getString(R.string.share_shuaishuaida), activity.picDetail.obj.id, 
				activity.picDetail.obj.woid, 0, UserSession.isLogin());
	}
}
