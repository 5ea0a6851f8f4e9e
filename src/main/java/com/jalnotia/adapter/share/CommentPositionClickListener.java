/*
 * Row click handler that reports action code 2 with the row position fixed at bind time, if the
 * adapter has a listener.
 */
package com.jalnotia.adapter.share;

import android.view.View;

final class CommentPositionClickListener implements View.OnClickListener {
	final CommentAdapter owner;

	CommentPositionClickListener(CommentAdapter which, int i) {

		owner = which;

		position = i;
	}

	@Override
	public final void onClick(View view) {
		if (owner.listener != null) {
			owner.listener.onAction(2, position);
		}
	}

	private final int position;
}
