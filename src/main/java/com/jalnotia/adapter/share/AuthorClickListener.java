/*
 * Click handler for a comment's name view; when the owning CommentAdapter has a listener at click
 * time, it reports action code 1 with the comment's cwoid.
 */
package com.jalnotia.adapter.share;

import android.view.View;

import com.jalnotia.response.main.CommentInfo1;

final class AuthorClickListener implements View.OnClickListener {
	final CommentAdapter owner;

	AuthorClickListener(CommentAdapter which, CommentInfo1 info) {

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
