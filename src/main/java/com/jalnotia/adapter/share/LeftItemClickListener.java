/*
 * Picture click handler for the left cell of a PicGridAdapter row; reports action 2 with item
 * index row times two, so row 3 gives 6.
 */
package com.jalnotia.adapter.share;

import android.view.View;

final class LeftItemClickListener implements View.OnClickListener {

	final PicGridAdapter owner;

	LeftItemClickListener(PicGridAdapter adapter, int i) {

		owner = adapter;

		position = i;
	}

	@Override
	public final void onClick(View view) {

		if (owner.listener != null) {
			owner.listener.onAction(2, position * 2);
		}
	}

	private final int position;
}
