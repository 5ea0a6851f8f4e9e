package com.jalnotia.adapter.share;

import android.view.View;

/**
 * Handles the first of three slots in a row; row 2 reports item 6, without comparing against the
 * item count.
 */
final class FirstSlotClickListener implements View.OnClickListener {
	private final int index;
	final CommonPicAdapter owner;

	FirstSlotClickListener(CommonPicAdapter adapter, int i) {

		owner = adapter;

		index = i;
	}

	@Override
	public final void onClick(View view) {
		// Each row holds three items; this is the first one.
		if (owner.listener != null) {
			owner.listener.onItemClick(index * 3);
		}
	}
}
