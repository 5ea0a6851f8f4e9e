/*
 * Click handler for a reply's target nickname; reports action code 1 with the comment's oriWoId
 * when the owning CommentAdapter has a listener.
 */
package com.jalnotia.adapter.share;

import android.view.View;

import com.jalnotia.response.main.CommentInfo1;

final class ReplyClickListener implements View.OnClickListener {
	final CommentAdapter owner;

	ReplyClickListener(CommentAdapter which, CommentInfo1 info) {

		owner = which;

		this.info = info;
	}

	@Override
	public final void onClick(View view) {
		if (owner.listener != null) {
			owner.listener.onAction(1, info.oriWoId);
		}

	}

	private final CommentInfo1 info;
}
