/*
 * Click handler for the middle slot of a three-item CommonPicAdapter row; reports item index row
 * times three plus one. Row 1 gives 4, which is sent only if getItemCount(owner) is at least 5.
 */
package com.jalnotia.adapter.share;

import android.view.View;

final class SecondSlotClickListener implements View.OnClickListener {

	final CommonPicAdapter owner;

	SecondSlotClickListener(CommonPicAdapter adapter, int i) {

		owner = adapter;

		index = i;
	}

	@Override
	public final void onClick(View view) {
		// Only react when the second item of the row exists.
		if ((owner.listener != null)
				&& (index * 3 + 1 <= (CommonPicAdapter.getItemCount(owner) - 1))) {
			owner.listener.onItemClick(index * 3 + 1);
		}
	}

	private final int index;
}
