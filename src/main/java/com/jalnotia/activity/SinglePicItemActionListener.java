/*
 * Row-action callback for BaseSinglePicActivity that ignores positions past the list end and
 * forwards by action type: 1 praisePic, 2 toggleFriend, 3 shareItem and 4 openPicComments.
 */
package com.jalnotia.activity;

import com.jalnotia.listener.ItemActionCallback;
import com.jalnotia.response.main.GetPicList;

final class SinglePicItemActionListener implements ItemActionCallback {

	final BaseSinglePicActivity activity;

	SinglePicItemActionListener(BaseSinglePicActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemAction(int position, int actionType, int button) {
		if (activity.pageData.getList().size() > position) {
			switch (actionType) {
			case 1:
				activity.praisePic(position, button);
				break;
			case 2:
				activity.toggleFriend(position);
				break;
			case 3:
				activity.shareItem(position);
				break;
			case 4:
				activity.openPicComments(position);
				break;
			case 5:
				// Action 5 calls openRecommend with 414 when the row has recommended users and
				// with 415 when it has only recommended tags; a row with neither does nothing.
				if (((GetPicList) activity.pageData).list.get(position).recmdusers != null
						&& ((GetPicList) activity.pageData).list.get(position).recmdusers.size()>0) {
				activity.openRecommend(position, 414);
				}else if(((GetPicList) activity.pageData).list.get(position).recmdtags != null
						&& ((GetPicList) activity.pageData).list.get(position).recmdtags.size()>0){
					activity.openRecommend(position, 415);
				}
				break;
			}
		}
	}
}
