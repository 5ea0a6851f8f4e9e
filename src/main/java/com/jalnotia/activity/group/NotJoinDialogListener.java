/*
 * When the user confirms with button 1, sends the OFFLINEOUT request for the current eventId, and
 * other buttons do nothing here.
 */
package com.jalnotia.activity.group;

import com.jalnotia.callback.ItemClickListener;
import com.jalnotia.config.AppConstants;
import com.jalnotia.request.RequestFactory;
import com.jalnotia.utils.business.ServiceMap;

/**
 * “不去了”确认框：右侧按钮（1）退出活动
 */
final class NotJoinDialogListener implements ItemClickListener {
	final GroupActivityDetailActivity activity;

	NotJoinDialogListener(GroupActivityDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(int which) {
		if (which == 1) {
			// The parameters come from getGroupActivityDetail, the same builder the cancel dialog
			// uses, and only the ServiceMap entry differs.
			activity.startStringRequest(ServiceMap.OFFLINEOUT, RequestFactory.getGroupActivityDetail(activity.eventId), AppConstants.REQUEST_FEATURES);
		}
	}
}
