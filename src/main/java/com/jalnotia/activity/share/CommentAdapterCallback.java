package com.jalnotia.activity.share;

import android.os.Bundle;
import android.view.View;

import com.jalnotia.R;
import com.jalnotia.net.response.CommentInfo1;
import com.jalnotia.utils.ActivityLauncher;

/** A comment row's reply button on the older picture detail: opens the reply screen (code 1). */
final class CommentAdapterCallback implements View.OnClickListener {
	final SharePetDetail activity;

	CommentAdapterCallback(SharePetDetail activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		CommentInfo1 info = (CommentInfo1) v.getTag(R.id.tag_comment);
		Bundle bundle = new Bundle();
		bundle.putInt("cmId", info.id);
		bundle.putString("name", info.woName);
		bundle.putInt("picId", activity.picId);
		bundle.putInt("woId", info.woid);
		ActivityLauncher.startForResult(activity, AddCommentReplyActivity.class, bundle, 1);
	}
}
