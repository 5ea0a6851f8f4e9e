/*
 * Pull-to-refresh listener for the chat list: each pull first sets the activity's loadingMoreData
 * flag and then calls its sendReceiveBroadcast.
 */
package com.jalnotia.activity.msg;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ChatRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

	final ChatActivity activity;

	ChatRefreshListener(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.loadingMoreData = true;
		activity.sendReceiveBroadcast();
	}
}
