package com.jalnotia.activity.share;

/** The log-in button of the prompt: opens the log-in screen, which then opens the picture chosen. */
final class FavLoginConfirmListener extends FavLoginListener {

	FavLoginConfirmListener(ShareHisFavActivity activity, int picId) {
		super(activity, picId);
	}
}
