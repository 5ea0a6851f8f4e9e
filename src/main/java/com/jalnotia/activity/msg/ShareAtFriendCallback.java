/*
 * Friend-menu result for one row: which 1 marks that post's creator as a friend, and any other
 * value clears the mark. The list adapter then redraws.
 */
package com.jalnotia.activity.msg;

import com.jalnotia.callback.ItemClickListener;
import com.jalnotia.response.main.TieziListData1;

/**
 * 加减好友的结果：1 为已加，其他为已删；记到该行的发布者并重画列表
 */
final class ShareAtFriendCallback implements ItemClickListener {
	final ShareAtFragment fragment;
	final int position;

	ShareAtFriendCallback(ShareAtFragment fragment, int position) {
		this.fragment = fragment;
		this.position = position;
	}

	@Override
	public void onItemClick(int which) {
		((TieziListData1) fragment.pageData).list.get(position).creater.isfriend = which == 1 ? 1 : 0;
		fragment.listAdapter.notifyDataSetChanged();
	}
}
