/*
 * Sends a praise request for a friend's photo using the FriendNew tagged on the view and the
 * session's woId, key and token. The activity's netCallback gets the reply.
 */
package com.jalnotia.activity.share;

import android.view.View;

import com.jalnotia.R;
import com.jalnotia.net.api.RequestFactory;
import com.jalnotia.net.response.FriendNew;
import com.jalnotia.utils.session.UserSession;

/** A long press on a friend's photo praises it, once. */
final class ItemLongClickListener implements View.OnLongClickListener {
	final PetAllActivity activity;

	ItemLongClickListener(PetAllActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onLongClick(View v) {
		FriendNew news = (FriendNew) v.getTag(R.id.tag_comment);
		if (news.alreadyDashing == 0) {
			RequestFactory.praise(news.friendId, news.picId, 0, UserSession.getInstance().getWoId(),
					UserSession.getInstance().getSessionKey(), UserSession.getInstance().getToken()).send(activity.netCallback);
			// The flag is set as soon as the request is sent, without waiting for a reply, so a
			// second long press sends nothing more.
			news.alreadyDashing = 1;
		}
		return true;
	}
}
