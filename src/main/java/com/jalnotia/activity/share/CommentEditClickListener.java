package com.jalnotia.activity.share;

import android.os.Bundle;
import android.view.View;

import com.jalnotia.utils.ActivityLauncher;
import com.jalnotia.utils.session.UserSession;

/** The comment box under the picture (wenwen detail): opens the add-comment screen, or asks to log in. */
final class CommentEditClickListener implements View.OnClickListener {
	final SharePetWenWenDetail activity;

	CommentEditClickListener(SharePetWenWenDetail activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (UserSession.getInstance().isLoggedIn()) {
			Bundle bundle = new Bundle();
			bundle.putInt("woId", activity.picDetail.obj.woid);
			bundle.putInt("picId", activity.picId);
			ActivityLauncher.startForResult(activity, AddCommentActivity.class, bundle, 0);
		} else {
			activity.showLoginNotice();
		}
	}
}
