/*
 * Friend-status callback for BaseSinglePicActivity. When a status arrives for the row at position,
 * every row with the same woid gets isMyFriend 1 if the status is 1 and 0 otherwise, and then the
 * list adapter redraws.
 */
package com.jalnotia.activity;

import com.jalnotia.callback.ItemClickListener;
import com.jalnotia.response.main.GetPicList;

final class FriendStatusListener implements ItemClickListener {
	
	final BaseSinglePicActivity activity;
	
	FriendStatusListener(BaseSinglePicActivity activity, int position) {
		this.activity = activity;
		this.position=position;
	}

	private final int position;
	@Override
	public final void onItemClick(int status) {

		if (status == 1) {
			for (int i = 0; i < ((GetPicList) activity.pageData).list
					.size(); i++) {
				// Matching by woid keeps all pictures by one owner consistent, e.g. rows 1 and 4
				// with the same woid both change.
				if (((GetPicList) activity.pageData).list
						.get(i).obj.woid == ((GetPicList) activity.pageData).list.get(
						position).obj.woid) {
					((GetPicList) activity.pageData).list
							.get(i).isMyFriend = 1;
				}
			}
			activity.listAdapter.notifyDataSetChanged();
		} else {
			for (int i = 0; i < ((GetPicList) activity.pageData).list
					.size(); i++) {
				if (((GetPicList) activity.pageData).list
						.get(i).obj.woid == ((GetPicList) activity.pageData).list.get(
						position).obj.woid) {
					((GetPicList) activity.pageData).list
							.get(i).isMyFriend = 0;
				}
			}
			activity.listAdapter.notifyDataSetChanged();
		}
	}

}
