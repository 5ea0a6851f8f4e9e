/*
 * Reports a tap on a comment avatar to the comment adapter's action listener as action 1 with the
 * row position, or does nothing without a listener.
 */
package com.jalnotia.adapter.mall;

import android.view.View;

final class CommentAvatarClickListener implements View.OnClickListener {
	final MallCommentAdapter adapter;
	private final int position;
	CommentAvatarClickListener(MallCommentAdapter adapter,int position) {
		this.adapter = adapter;
		this.position = position;
	}
	@Override
	public void onClick(View v) {
		if(adapter.listener !=null){
			adapter.listener.onAction(1, position);
		}
	}
}
