package com.jalnotia.activity.share;

import com.jalnotia.net.api.ApiRequests;
import com.jalnotia.utils.session.UserSession;

/** The user's photos reached their end: asks for the next page while the server reports more. */
final class ScrollToBottomListener implements com.jalnotia.controls.ScrollToBottomListener {
	final ShareHisPhotosActivity activity;

	ScrollToBottomListener(ShareHisPhotosActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onScrollToBottom() {
		if (activity.myPhotos != null && activity.myPhotos.totalNum > activity.loadedCount) {
			ApiRequests.getUserPhotos(activity.woId, activity.loadedCount, UserSession.getSessionKey(),
					UserSession.getClientId()).send(activity.requestHandler);
		}
	}
}
