package com.jalnotia.activity.share;

import com.jalnotia.net.api.RequestFactory;
import com.jalnotia.utils.session.UserSession;

/**
 * The favourites' waterfall reached its end: asks for the next page while the server reports more
 * than are loaded. Serves both the user's own favourites and another user's.
 */
final class FavScrollToBottomListener implements com.jalnotia.controls.ScrollToBottomListener {
	final ShareHisFavActivity hisActivity;
	final ShareMyFavActivity myActivity;

	FavScrollToBottomListener(ShareHisFavActivity activity) {
		this.hisActivity = activity;
		this.myActivity = null;
	}

	FavScrollToBottomListener(ShareMyFavActivity activity) {
		this.hisActivity = null;
		this.myActivity = activity;
	}

	@Override
	public final void onScrollToBottom() {
		if (hisActivity != null) {
			if (hisActivity.favoriteData != null && hisActivity.favoriteData.totalNum > hisActivity.pageIndex) {
				RequestFactory.getHisFavorites(hisActivity.woId, hisActivity.pageIndex, UserSession.getInstance().getToken(),
						UserSession.getInstance().getUserId()).send(hisActivity.netClient);
			}
		} else if (myActivity.myFavorite != null && myActivity.myFavorite.totalNum > myActivity.loadedCount) {
			RequestFactory.getMyFavorites(UserSession.getInstance().getUserId(), myActivity.loadedCount,
					UserSession.getInstance().getToken(), UserSession.getInstance().getAuthCode()).send(myActivity.netRequest);
		}
	}
}
