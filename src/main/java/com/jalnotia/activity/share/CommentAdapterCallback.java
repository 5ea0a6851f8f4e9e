/*
 * Built for one of two detail screens. Each constructor keeps the activity used for launching and
 * the one matching screen, and leaves the other null; onClick takes picId from whichever is set.
 * The reply screen gets the tapped comment's id, author name and author id, plus that picId.
 */
package com.jalnotia.activity.share;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.jalnotia.R;
import com.jalnotia.net.response.CommentInfo1;
import com.jalnotia.utils.ActivityLauncher;

/** A comment row's reply button on an older picture detail: opens the reply screen (code 1). */
final class CommentAdapterCallback implements View.OnClickListener {
	final Activity activity;
	final SharePetDetail petDetail;
	final SharePetWenWenDetail wenWenDetail;

	CommentAdapterCallback(SharePetDetail activity) {
		this.activity = activity;
		this.petDetail = activity;
		this.wenWenDetail = null;
	}

	CommentAdapterCallback(SharePetWenWenDetail activity) {
		this.activity = activity;
		this.petDetail = null;
		this.wenWenDetail = activity;
	}

	@Override
	public final void onClick(View v) {
		CommentInfo1 info = (CommentInfo1) v.getTag(R.id.tag_comment);
		Bundle bundle = new Bundle();
		bundle.putInt("cmId", info.id);
		bundle.putString("name", info.woName);
		// A null petDetail means the wenwen constructor ran, so wenWenDetail is set.
		bundle.putInt("picId", petDetail != null ? petDetail.picId : wenWenDetail.picId);
		bundle.putInt("woId", info.woid);
		ActivityLauncher.startForResult(activity, AddCommentReplyActivity.class, bundle, 1);
	}
}
