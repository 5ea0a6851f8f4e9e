/*
 * Callback created by FragmentPicItemActionListener for ShareHelper.toggleFriend. When the friend
 * status comes back for the row at position, it sets isMyFriend on every row with the same owner
 * woid and then redraws the fragment's list. Status 1 sets the flag to 1; any other value sets it
 * to 0.
 */
package com.jalnotia.activity;

import com.jalnotia.callback.ItemClickListener;
import com.jalnotia.response.main.GetPicList;

final class FragmentFriendStatusListener implements ItemClickListener {

	final BaseSinglePicFragment fragment;

	FragmentFriendStatusListener(BaseSinglePicFragment fragment, int position) {
		this.fragment = fragment;
		this.position = position;
	}

	private final int position;

	@Override
	public final void onItemClick(int status) {

		if (status == 1) {
			for (int i = 0; i < ((GetPicList) fragment.pageData).list.size(); i++) {
				// Every matching row changes, not only the tapped one; e.g. if rows 0, 3 and 5
				// share the tapped row's woid, all three change.
				if (((GetPicList) fragment.pageData).list.get(i).obj.woid == ((GetPicList) fragment.pageData).list
						.get(position).obj.woid) {
					((GetPicList) fragment.pageData).list.get(i).isMyFriend = 1;
				}
			}
			fragment.listAdapter.notifyDataSetChanged();
		} else {
			for (int i = 0; i < ((GetPicList) fragment.pageData).list.size(); i++) {
				if (((GetPicList) fragment.pageData).list.get(i).obj.woid == ((GetPicList) fragment.pageData).list
						.get(position).obj.woid) {
					((GetPicList) fragment.pageData).list.get(i).isMyFriend = 0;
				}
			}
			fragment.listAdapter.notifyDataSetChanged();
		}
	}

}
