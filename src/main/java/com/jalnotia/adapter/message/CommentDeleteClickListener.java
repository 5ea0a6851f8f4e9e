/*
 * Forwards a click on a comment's delete control as action code 3, with the row position, to the
 * adapter's CommentActionListener when one is set.
 */
package com.jalnotia.adapter.message;

import android.view.View;

final class CommentDeleteClickListener implements View.OnClickListener {

	final CommentAdapter owner;
	private final int position;

	CommentDeleteClickListener(CommentAdapter commentAdapter, int position) {
		this.owner = commentAdapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (owner.commentListener != null) {
			owner.commentListener.onCommentAction(3, position);
		}
	}

}
