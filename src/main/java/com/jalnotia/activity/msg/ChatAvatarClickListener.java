/*
 * Forwards avatar taps from the chat message adapter to NavigationHelper, which opens the timeline
 * for the tapped woId from the ChatActivity this listener holds.
 */
package com.jalnotia.activity.msg;

import com.jalnotia.adapter.message.ChatMessageAdapter;
import com.jalnotia.utils.business.NavigationHelper;

class ChatAvatarClickListener implements ChatMessageAdapter.OnAvatarClickListener {

	final ChatActivity activity;

	ChatAvatarClickListener(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onAvatarClick(int woId) {
		NavigationHelper.openUserTimeline(woId, this.activity);
	}
}
