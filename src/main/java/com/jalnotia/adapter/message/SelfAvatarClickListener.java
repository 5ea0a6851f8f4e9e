package com.jalnotia.adapter.message;

import android.view.View;

import com.jalnotia.utils.session.UserSession;

/**
 * Click handler for the current user's own avatar that reports UserSession's woId to the adapter's
 * avatar listener when one is set.
 */
final class SelfAvatarClickListener implements View.OnClickListener {
	final ChatMessageAdapter adapter;
	SelfAvatarClickListener(ChatMessageAdapter chatMessageAdapter) {
		this.adapter=chatMessageAdapter;
	}
	@Override
	public void onClick(View v) {
		if (adapter.avatarClickListener != null) {
			UserSession.getInstance();
			adapter.avatarClickListener.onAvatarClick(UserSession.getWoId());
		}
	}

}
