/*
 * Forwards a click on a comment's reply control as action code 1, with the row position, to the
 * adapter's CommentActionListener when one is set.
 */
package com.jalnotia.adapter.message;

import android.view.View;

final class CommentReplyClickListener implements View.OnClickListener {

	final CommentAdapter owner;
	private final int position;

	CommentReplyClickListener(CommentAdapter commentAdapter, int position) {
		this.owner = commentAdapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (owner.commentListener != null) {
			owner.commentListener.onCommentAction(1, position);
		}
	}

}
