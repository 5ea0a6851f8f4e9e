package com.jalnotia.activity.share;

import com.jalnotia.net.api.ApiRequests;
import com.jalnotia.utils.session.UserSession;

/** The user's photos reached their end: asks for the next page while the server reports more. */
final class MyPhotosScrollToBottomListener implements com.jalnotia.controls.ScrollToBottomListener {
	final ShareMyPhotosActivity activity;

	MyPhotosScrollToBottomListener(ShareMyPhotosActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onScrollToBottom() {
		if (activity.myPhoto != null && activity.myPhoto.totalNum > activity.pageOffset) {
			ApiRequests.getMyPhotos(UserSession.getUserId(), activity.pageOffset, UserSession.getBsToken(),
					UserSession.getSessionKey()).send(activity.netClient);
		}
	}
}
