/*
 * Click listener that keeps a ChatActivity reference but leaves every click on its view without
 * effect.
 */
package com.jalnotia.activity.msg;

import android.view.View;

import com.jalnotia.listener.ViewClickListener;

class ChatNoOpClickListener implements ViewClickListener {

	final ChatActivity activity;

	ChatNoOpClickListener(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onViewClick(View view) {
	}
}
