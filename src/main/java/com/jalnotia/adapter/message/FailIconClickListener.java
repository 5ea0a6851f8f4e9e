/*
 * Click handler for a failed sent message's status icon. It passes the position captured at bind
 * time to the adapter's resend listener, and does nothing when none is set.
 */
package com.jalnotia.adapter.message;

import android.view.View;

import com.jalnotia.yuntongxun.IMChatMessageDetail;

final class FailIconClickListener implements View.OnClickListener {

	final ChatMessageAdapter adapter;
	private final int position;
	private final IMChatMessageDetail detail;

	FailIconClickListener(ChatMessageAdapter adapter, int position, IMChatMessageDetail detail) {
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
