/*
 * Records the result of a follow change for one row of the fragment's search list and redraws the
 * list.
 */
package com.jalnotia.activity.share;

import com.jalnotia.callback.ItemClickListener;
import com.jalnotia.listener.CommonItemClickListener;
import com.jalnotia.response.main.SearchAroundData;

final class FriendStatusCallback implements CommonItemClickListener, ItemClickListener {
	final StarDarenListFragment fragment;
	private final int position;
	FriendStatusCallback(StarDarenListFragment fragment, int position) {
		this.fragment = fragment;
		this.position = position;
	}

	@Override
	public final void onItemClick(int resultCode) {
		// resultCode 1 marks the row as a friend, and every other value clears isfriend to 0.
		// pageData must be a SearchAroundData for the cast to succeed.
		if (resultCode == 1) {
			((SearchAroundData) fragment.pageData).list.get(position).isfriend = 1;
		} else {
			((SearchAroundData) fragment.pageData).list.get(position).isfriend = 0;
		}
		// Notifying the adapter makes the list redraw with the changed flag.
		fragment.listAdapter.notifyDataSetChanged();
	}
}
