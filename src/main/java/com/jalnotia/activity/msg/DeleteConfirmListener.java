/*
 * Confirm-dialog callback for deleting chat messages: answer 1 posts empty message 4444 to the
 * activity's handler, reached through the menu listener; other answers do nothing.
 */
package com.jalnotia.activity.msg;

import com.jalnotia.callback.ItemClickListener;

class DeleteConfirmListener implements ItemClickListener {

	final ChatMenuItemListener menuListener;

	DeleteConfirmListener(ChatMenuItemListener menuListener) {
		this.menuListener = menuListener;
	}

	@Override
	public final void onItemClick(int which) {
		if (which == 1)
			menuListener.activity.handler.sendEmptyMessage(4444);
	}
}
