/*
 * Passes a resend tap from the chat message adapter straight to ChatActivity.resendMessage, along
 * with the adapter position of the tapped message.
 */
package com.jalnotia.activity.msg;

import com.jalnotia.adapter.message.ChatMessageAdapter;

class ChatResendClickListener implements ChatMessageAdapter.OnResendClickListener {

	final ChatActivity activity;

	ChatResendClickListener(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResendClick(int position) {
		activity.resendMessage(position);
	}
}
