/*
 * Ignores the flag and calls the list activity's resetUploadState, as the reload listener also
 * does.
 */
package com.jalnotia.activity.mytimelist;

import com.jalnotia.callback.ItemClickListener;

final class MyTimeListRetryListener implements ItemClickListener {

	final MyTimeListActivity activity;

	MyTimeListRetryListener(MyTimeListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(int flag) {
		activity.resetUploadState();
	}
}
