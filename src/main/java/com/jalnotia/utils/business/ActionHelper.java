package com.jalnotia.utils.business;

import android.content.Context;

/**
 * The share choice of a web page or post, for screens that hold only a context.
 */
public final class ActionHelper {

	private static ActionHelper instance;

	public static synchronized ActionHelper getInstance() {
		if (instance == null) {
			instance = new ActionHelper();
		}
		return instance;
	}

	public void share(final int type, final String title, final String text, final String imageUrl, final String url,
			final String extra, final Context context, final String pageTag) {
		ShareHelper.getInstance().shareSource = type;
		ShareHelper.getInstance().showQqShareDialog(imageUrl, title, text, url, context, pageTag);
	}
}
