package com.jalnotia.adapter.share;

import android.view.View;

final class ThirdSlotClickListener implements View.OnClickListener {

	final CommonPicAdapter owner;

	ThirdSlotClickListener(CommonPicAdapter adapter, int i) {
		owner = adapter;

		index = i;
	}

	@Override
	public final void onClick(View view) {

		// Only react when the third item of the row exists.
		if ((owner.listener != null)
				&& (index * 3 + 2 <= (CommonPicAdapter.getItemCount(owner) - 1))) {
			owner.listener.onItemClick(index * 3 + 2);
		}

	}

	private final int index;
}
