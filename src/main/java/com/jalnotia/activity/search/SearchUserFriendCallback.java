package com.jalnotia.activity.search;

import com.jalnotia.callback.ItemClickListener;
import com.jalnotia.response.main.SearchAroundData;

/**
 * Result of a friend toggle on one row of the user results: 1 means added, any other value
 * removed. The row's user keeps the new relation and the list redraws.
 */
final class SearchUserFriendCallback implements ItemClickListener {

	final SearchUserFragment fragment;
	private final int position;

	SearchUserFriendCallback(SearchUserFragment fragment, int position) {
		this.fragment = fragment;
		this.position = position;
	}

	@Override
	public final void onItemClick(int which) {
		((SearchAroundData) fragment.pageData).list.get(position).isfriend = which == 1 ? 1 : 0;
		fragment.listAdapter.notifyDataSetChanged();
	}
}
