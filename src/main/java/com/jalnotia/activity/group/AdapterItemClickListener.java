/*
 * Looks up the offline activity at the tapped position in the page's list and opens
 * GroupActivityDetailActivity with its id under eventId.
 */
package com.jalnotia.activity.group;

import android.os.Bundle;

import com.jalnotia.callback.ItemClickListener;
import com.jalnotia.response.main.OfflineActivity;

/**
 * 线下活动行的状态按钮：与点行相同，打开该活动的详情
 */
final class AdapterItemClickListener implements ItemClickListener {
	final OfflineActivityActivity activity;

	AdapterItemClickListener(OfflineActivityActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(int position) {
		// The position must index the activity's current pageData list.
		OfflineActivity item = activity.pageData.getList().get(position);
		Bundle bundle = new Bundle();
		bundle.putInt("eventId", item.id);
		activity.qStartActivity(GroupActivityDetailActivity.class, bundle);
	}
}
