/*
 * Avatar click handler for a comment row; like the name handler, it reports action code 1 with the
 * comment's cwoid when a listener is set.
 */
package com.jalnotia.adapter.share;

import android.view.View;

import com.jalnotia.response.main.CommentInfo1;

final class ContentClickListener implements View.OnClickListener {
	final CommentAdapter owner;

	ContentClickListener(CommentAdapter which, CommentInfo1 info) {

		owner = which;

		this.info = info;
	}

	@Override
	public final void onClick(View view) {
		if (owner.listener != null) {
			owner.listener.onAction(1, info.cwoid);
		}
	}

	private final CommentInfo1 info;
}
