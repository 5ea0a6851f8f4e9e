package com.jalnotia.activity.share;

import android.view.View;

import com.jalnotia.R;
import com.jalnotia.net.api.RequestFactory;
import com.jalnotia.net.response.CommentInfo1;
import com.jalnotia.utils.session.UserSession;

/** A comment row's praise button on the older picture detail: praises the picture as the user. */
final class CommentAdapterListener implements View.OnClickListener {
	final SharePetDetail activity;

	CommentAdapterListener(SharePetDetail activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		CommentInfo1 info = (CommentInfo1) v.getTag(R.id.tag_comment);
		RequestFactory.praise(info.woid, activity.picId, 0, UserSession.getInstance().getWoId(), null,
				UserSession.getInstance().getToken()).send(activity.netRequest);
	}
}
