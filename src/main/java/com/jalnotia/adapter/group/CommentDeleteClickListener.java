/*
 * Reports a tap on the delete button to TieziCommentAdapter's listener as action code 4 for the
 * bound row, and is skipped when no listener is set.
 */
package com.jalnotia.adapter.group;

import android.view.View;

final class CommentDeleteClickListener implements View.OnClickListener {
	final TieziCommentAdapter owner;
    private final int position;

    CommentDeleteClickListener(TieziCommentAdapter adapter, int position) {
    	owner = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
		if (owner.listener != null)
			owner.listener.onAction(4, position);
	}
}
