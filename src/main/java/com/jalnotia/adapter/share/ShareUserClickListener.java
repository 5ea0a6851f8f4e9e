package com.jalnotia.adapter.share;

import android.view.View;

/**
 * Row click of ShareUserAdapter: hands the row's position to the adapter's item click listener.
 */
final class ShareUserClickListener implements View.OnClickListener {
	final ShareUserAdapter adapter;
	private final int position;

	ShareUserClickListener(ShareUserAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		if (adapter.itemClickListener != null) {
			adapter.itemClickListener.onItemClick(position);
		}
	}
}
