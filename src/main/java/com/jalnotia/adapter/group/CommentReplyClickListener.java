/*
 * Reports a tap on the reply link to TieziCommentAdapter's listener as action code 3 with the
 * bound row, or does nothing if no listener is set.
 */
package com.jalnotia.adapter.group;

import android.view.View;

final class CommentReplyClickListener implements View.OnClickListener {
	final TieziCommentAdapter owner;
    private final int position;

    CommentReplyClickListener(TieziCommentAdapter adapter, int position) {
    	owner = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
		if (owner.listener != null)
			owner.listener.onAction(3, position);
	}
}
