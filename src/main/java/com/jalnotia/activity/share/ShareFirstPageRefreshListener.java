package com.jalnotia.activity.share;

import com.jalnotia.listener.ItemClickListener;

final class ShareFirstPageRefreshListener implements ItemClickListener {

	final ShareFirstPageFragment fragment;

	ShareFirstPageRefreshListener(ShareFirstPageFragment f) {
		fragment = f;
	}

	/**
	 * Every selection triggers a refresh. The index is ignored.
	 */
	@Override
	public void onSelect(int index) {
		ShareFirstPageFragment.refresh(fragment);
	}
}
