/*
 * Forwards a join-button tap to OtherGroupActivity.toggleJoined with the row position, and the
 * activity decides whether to join or leave.
 */
package com.jalnotia.activity.group;

/**
 * 加入或退出所点的小组
 */
final class OtherGroupJoinListener implements GroupListAdapter.OnJoinClickListener {
	final OtherGroupActivity activity;

	OtherGroupJoinListener(OtherGroupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void doClick(int position) {
		OtherGroupActivity.toggleJoined(activity, position);
	}
}
