/*
 * Click handler for a failed sent message's text. Like the icon handler, it passes the bound
 * position to the adapter's resend listener when one is set.
 */
package com.jalnotia.adapter.message;

import android.view.View;

import com.jalnotia.yuntongxun.IMChatMessageDetail;

final class FailTextClickListener implements View.OnClickListener {
	final ChatMessageAdapter adapter;
	private final int position;
	private final IMChatMessageDetail detail;

	FailTextClickListener(ChatMessageAdapter adapter, int position, IMChatMessageDetail detail) {
		this.adapter=adapter;
		this.position = position;
		this.detail = detail;
	}

	@Override
	public void onClick(View v) {
		if (adapter.resendClickListener != null) {
			detail.getUserData();
			adapter.resendClickListener.onResendClick(position);
		}
	}
}
