package com.jalnotia.adapter.message;

import android.view.View;

import com.jalnotia.yuntongxun.IMChatMessageDetail;

/**
 * Long-click handler for a received bubble that hands the message's content to the adapter's
 * content long-click listener when one is set.
 */
final class ReceivedContentLongClickListener implements View.OnLongClickListener {

	private final IMChatMessageDetail detail;
	final ChatMessageAdapter adapter;

	ReceivedContentLongClickListener(ChatMessageAdapter adapter2, IMChatMessageDetail detail) {
		this.adapter=adapter2;
		this.detail = detail;
	}

	@Override
	public boolean onLongClick(View v) {
		if (adapter.contentLongClickListener != null) {
			adapter.contentLongClickListener.onContentLongClick(detail.getMessageContent());
		}
		// Returning false reports the long click as not consumed, so the view's own long-click
		// handling can still run.
		return false;
	}

}
