/*
 * Forwards a click on a comment's detail control as action code 2, with the row position, to the
 * adapter's CommentActionListener when one is set.
 */
package com.jalnotia.adapter.message;

import android.view.View;

final class CommentDetailClickListener implements View.OnClickListener {

	final CommentAdapter owner;
	private final int position;

	CommentDetailClickListener(CommentAdapter commentAdapter, int position) {
		this.owner = commentAdapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (owner.commentListener != null) {
			owner.commentListener.onCommentAction(2, position);
		}
	}

}
