/*
 * Reports an avatar tap to TieziCommentAdapter's listener as action code 2 with the bound row
 * position; a tap on the name sends the same code.
 */
package com.jalnotia.adapter.group;

import android.view.View;

final class CommentAvatarClickListener implements View.OnClickListener {
	final TieziCommentAdapter owner;
    private final int position;

    CommentAvatarClickListener(TieziCommentAdapter adapter, int position) {
    	owner = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        if (owner.listener != null) owner.listener.onAction(2, position);
    }
}
