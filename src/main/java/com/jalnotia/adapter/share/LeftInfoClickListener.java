/*
 * Avatar click handler for the left cell of a PicGridAdapter row; reports action 1 with item index
 * row times two, so row 3 gives 6.
 */
package com.jalnotia.adapter.share;

import android.view.View;

final class LeftInfoClickListener implements View.OnClickListener {

	final PicGridAdapter owner;

	LeftInfoClickListener(PicGridAdapter adapter, int i) {

		owner = adapter;

		position = i;
	}

	@Override
	public final void onClick(View view) {

		if (owner.listener != null) {
			owner.listener.onAction(1, position * 2);
		}

	}

	private final int position;
}
