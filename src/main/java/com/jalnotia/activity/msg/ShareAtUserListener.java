/*
 * Forwards a tap on a row's creator to ShareAtFragment.showCreatorFriendMenu with the row
 * position.
 */
package com.jalnotia.activity.msg;

import com.jalnotia.callback.ItemClickListener;

/**
 * 点发布者的关注按钮弹出加减好友
 */
final class ShareAtUserListener implements ItemClickListener {
	final ShareAtFragment fragment;

	ShareAtUserListener(ShareAtFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(int position) {
		ShareAtFragment.showCreatorFriendMenu(fragment, position);
	}
}
