/*
 * Opens the picture owner's page when the owner avatar is clicked. The viewer's own picture goes
 * back to MyTimeListActivity. Anyone else's starts PetHisListActivity with the owner woid under
 * "itWoid".
 */
package com.jalnotia.activity.share;

import android.os.Bundle;
import android.view.View;

import com.jalnotia.activity.mytimelist.MyTimeListActivity;
import com.jalnotia.utils.session.UserSession;

/**
 * 宠物详情页宠物主人头像监听器
 */
final class OwnerProfileClickListener implements View.OnClickListener {
	final SharePetDetailActivity activity;
	OwnerProfileClickListener(SharePetDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		UserSession.getInstance();
		// The branch is chosen by comparing the session woid with the picture's owner woid, so a
		// logged-out session only matches if its woid happens to equal the owner's.
		if (UserSession.getWoid() == activity.picDetail.obj.woid){
			activity.qBackToActivity(MyTimeListActivity.class, null);
		}else{
			Bundle data = new Bundle();
			data.putInt("itWoid", activity.picDetail.obj.woid);
			activity.qStartActivity(PetHisListActivity.class, data);	
		}
	}
}
