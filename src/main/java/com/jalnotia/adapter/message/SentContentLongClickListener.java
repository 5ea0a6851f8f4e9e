package com.jalnotia.adapter.message;

import android.view.View;

import com.jalnotia.yuntongxun.IMChatMessageDetail;

/**
 * Long-click handler for a sent bubble that hands the message's content to the adapter's content
 * long-click listener when one is set.
 */
final class SentContentLongClickListener implements View.OnLongClickListener {

	private final IMChatMessageDetail detail;
	final ChatMessageAdapter adapter;

	SentContentLongClickListener(ChatMessageAdapter adapter2, IMChatMessageDetail detail) {
		this.adapter=adapter2;
		this.detail = detail;
	}

	@Override
	public boolean onLongClick(View v) {
		if (adapter.contentLongClickListener != null) {
			adapter.contentLongClickListener.onContentLongClick(detail.getMessageContent());
		}
		// False leaves the long click unconsumed, matching the received-message handler.
		return false;
	}

}
