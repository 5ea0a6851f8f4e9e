/*
 * Rejoining reuses JoinClickListener's startJoin call unchanged.
 */
package com.jalnotia.activity.group;

/**
 * 退出活动后的“报名”：重新报名
 */
final class RejoinClickListener extends JoinClickListener {

	RejoinClickListener(GroupActivityDetailActivity activity) {
		super(activity);
	}
}
