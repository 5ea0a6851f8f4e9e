/*
 * Reports a tap on a video picture to TieziCommentAdapter's listener as action code 1; bindView
 * attaches it only when the first picture's itemtype is video.
 */
package com.jalnotia.adapter.group;

import android.view.View;

final class CommentVideoClickListener implements View.OnClickListener {
	final TieziCommentAdapter owner;
    private final int position;

    CommentVideoClickListener(TieziCommentAdapter adapter, int position) {
    	owner = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        if (owner.listener != null) owner.listener.onAction(1, position);
    }
}
