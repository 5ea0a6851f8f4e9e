/*
 * Forwards a join-button tap to DogGroupActivity.toggleJoined with the row position, and the
 * activity then works out whether to join or leave.
 */
package com.jalnotia.activity.group;

/**
 * 加入或退出所点的小组
 */
final class DogGroupJoinListener implements GroupListAdapter.OnJoinClickListener {
	final DogGroupActivity activity;

	DogGroupJoinListener(DogGroupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void doClick(int position) {
		DogGroupActivity.toggleJoined(activity, position);
	}
}
