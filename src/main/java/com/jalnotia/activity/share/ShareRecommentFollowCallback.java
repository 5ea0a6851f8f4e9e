package com.jalnotia.activity.share;

import com.jalnotia.callback.ItemClickListener;
import com.jalnotia.response.main.TieziListData1;

/** The author of a first-page post is followed (1) or no longer (2): the row's button says so. */
final class ShareRecommentFollowCallback implements ItemClickListener {
	final ShareRecommentFragment fragment;
	private final int position;

	ShareRecommentFollowCallback(ShareRecommentFragment fragment, int position) {
		this.fragment = fragment;
		this.position = position;
	}

	@Override
	public final void onItemClick(int which) {
		((TieziListData1) fragment.pageData).list.get(position).creater.isfriend = which == 1 ? 1 : 0;
		fragment.listAdapter.notifyDataSetChanged();
	}
}
