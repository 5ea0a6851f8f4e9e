/*
 * Avatar click handler for the right cell of a PicGridAdapter row; reports action 1 with item
 * index row times two plus one, so row 3 gives 7.
 */
package com.jalnotia.adapter.share;

import android.view.View;

final class RightInfoClickListener implements View.OnClickListener {

	final PicGridAdapter owner;

	RightInfoClickListener(PicGridAdapter which, int i) {

		owner = which;

		position = i;
	}

	@Override
	public final void onClick(View view) {

		if (owner.listener != null) {
			owner.listener.onAction(1, position * 2 + 1);
		}
	}

	private final int position;
}
