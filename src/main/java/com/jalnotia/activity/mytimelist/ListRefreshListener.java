/*
 * Ignores the flag it receives and asks the list activity to schedule a new load of its data.
 */
package com.jalnotia.activity.mytimelist;

import com.jalnotia.callback.ItemClickListener;

/**
 * 获取列表数据回调
 */
final class ListRefreshListener implements ItemClickListener {

	final MyTimeListActivity activity;

	ListRefreshListener(MyTimeListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(int flag) {
		activity.scheduleLoad();
	}
}
