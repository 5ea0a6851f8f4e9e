/*
 * Scroll listener for the chat list that ignores scroll positions and acts only when the scroll
 * state changes.
 */
package com.jalnotia.activity.msg;

import android.view.View;
import android.widget.AbsListView;

class ChatScrollListener implements AbsListView.OnScrollListener {

	final ChatActivity activity;

	ChatScrollListener(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		// State 1 is AbsListView.SCROLL_STATE_TOUCH_SCROLL, so once the user starts dragging the
		// list, the soft keyboard is hidden through switchImg's window token and the face pager is
		// hidden too.
		case 1:
			activity.inputMethodManager.hideSoftInputFromWindow(activity.switchImg
					.getWindowToken(), 0);
			activity.facePager.setVisibility(View.GONE);
			break;
		}
	}
}
