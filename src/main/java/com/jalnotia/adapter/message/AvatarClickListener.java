/*
 * Click handler for a received message's avatar that forwards that message's woId to the adapter's
 * avatar listener, or does nothing when none is set.
 */
package com.jalnotia.adapter.message;

import android.view.View;

import com.jalnotia.yuntongxun.IMChatMessageDetail;

final class AvatarClickListener implements View.OnClickListener {

	private final IMChatMessageDetail detail;
	final ChatMessageAdapter adapter;

	AvatarClickListener(ChatMessageAdapter adapter, IMChatMessageDetail detail) {
		this.adapter=adapter;
		this.detail = detail;
	}

	@Override
	public void onClick(View v) {
		if (adapter.avatarClickListener != null) {
			adapter.avatarClickListener.onAvatarClick(detail.woId);
		}
	}

}
