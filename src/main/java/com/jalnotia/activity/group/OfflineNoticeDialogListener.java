/*
 * When the user confirms with button 1, sends GROUPACTIVITYCANCEL for the current eventId, and
 * other buttons do nothing.
 */
package com.jalnotia.activity.group;

import com.jalnotia.callback.ItemClickListener;
import com.jalnotia.config.AppConstants;
import com.jalnotia.request.RequestFactory;
import com.jalnotia.utils.business.ServiceMap;

/**
 * “取消活动”确认框：右侧按钮（1）取消活动
 */
final class OfflineNoticeDialogListener implements ItemClickListener {
	final GroupActivityDetailActivity activity;

	OfflineNoticeDialogListener(GroupActivityDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(int which) {
		if (which == 1) {
			// Uses the same parameters as the leave request, and the ServiceMap entry selects the
			// cancel action.
			activity.startStringRequest(ServiceMap.GROUPACTIVITYCANCEL, RequestFactory.getGroupActivityDetail(activity.eventId), AppConstants.REQUEST_FEATURES);
		}
	}
}
