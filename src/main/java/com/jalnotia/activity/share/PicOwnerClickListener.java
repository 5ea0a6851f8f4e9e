/*
 * Opens the page of whoever made one entry of the picture's plist; the clicked view's tag says
 * which entry.
 */
package com.jalnotia.activity.share;

import android.os.Bundle;
import android.view.View;

import com.jalnotia.activity.mytimelist.MyTimeListActivity;
import com.jalnotia.utils.session.UserSession;

final class PicOwnerClickListener implements View.OnClickListener {
	final SharePetDetailActivity activity;
	PicOwnerClickListener(SharePetDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// The tag must be a String holding a decimal index into plist. Any other tag makes the
		// cast or parseInt throw.
		int index = Integer.parseInt((String) v.getTag());
		UserSession.getInstance();
		// The viewer's own entry goes back to MyTimeListActivity; others open PetHisListActivity
		// with that pwoid as "itWoid".
		if (UserSession.getWoid() == activity.picDetail.obj.plist.get(index).pwoid) {
			activity.qBackToActivity(MyTimeListActivity.class, null);
		} else {
			Bundle data = new Bundle();
			data.putInt("itWoid", activity.picDetail.obj.plist.get(index).pwoid);
			activity.qStartActivity(PetHisListActivity.class, data);	
		}
	}
	
}
