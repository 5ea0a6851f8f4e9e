/*
 * Runnable that first measures the keyboard height from the activity's content and input views,
 * then builds the bottom input area.
 */
package com.jalnotia.activity.onlineqa;

/** 设置专家详情底部Runnable */
final class DetailLoadTask implements Runnable {
	private final QueryDetailActivity activity;

	DetailLoadTask(QueryDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.getKeyBoardHeight(activity.contentView, activity.inputView);
		activity.initBottomView();
	}

}
