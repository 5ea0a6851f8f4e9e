/*
 * Click listener whose only action is to have ChatActivity show the shield menu for the activity
 * it was built with.
 */
package com.jalnotia.activity.msg;

import android.view.View;

import com.jalnotia.listener.ViewClickListener;

class ChatMenuButtonListener implements ViewClickListener {

	final ChatActivity activity;

	ChatMenuButtonListener(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onViewClick(View view) {
		ChatActivity.showShieldMenu(activity);
	}
}
