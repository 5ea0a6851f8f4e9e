package com.jalnotia.activity;

import android.os.Handler;
import android.os.Message;

/**
 * The delayed first load of a staggered grid page: reloads from the first page unless a load is
 * already running.
 */
final class PageMessageHandler extends Handler {
	final BasePageNoRefreshFragmentForStaggeredGridView<?> fragment;

	PageMessageHandler(BasePageNoRefreshFragmentForStaggeredGridView<?> fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.what == fragment.messageWhat && !fragment.loading && fragment.isAdded()) {
			fragment.loading = true;
			if (fragment.progressBar != null) {
				fragment.progressBar.setVisibility(android.view.View.VISIBLE);
			}
			fragment.reloadFromStart();
		}
	}
}
