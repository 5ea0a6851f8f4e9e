/*
 * Integer callback that ignores its argument and reloads the question's comments through the
 * detail activity.
 */
package com.jalnotia.activity.onlineqa;

import com.jalnotia.callback.IntCallback;

final class DetailReloadCallback implements IntCallback {
	private final QueryDetailActivity activity;

	DetailReloadCallback(QueryDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCallback(int freeSpace) {
		activity.getComments();
	}
}
