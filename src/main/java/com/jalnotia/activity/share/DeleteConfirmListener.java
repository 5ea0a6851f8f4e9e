/*
 * Deletes the shown post when the dialog's confirm item is chosen. The delete request is sent
 * first, then the loading indicator shows while the activity waits for the reply.
 */
package com.jalnotia.activity.share;

import com.jalnotia.callback.ItemClickListener;
import com.jalnotia.config.AppConstants;
import com.jalnotia.request.ParamFactory;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.session.UserSession;

/** The "delete this post?" question: only the confirm button (1) deletes the post. */
final class DeleteConfirmListener implements ItemClickListener {
	final ShareDetailActivity activity;

	DeleteConfirmListener(ShareDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(int which) {
		// Any other index, such as cancel, does nothing.
		if (which == 1) {
			activity.startStringRequest(ServiceMap.DELTIEZI,
					ParamFactory.createDelTopic(UserSession.ensureLoaded().getUserId(), activity.topic.id),
					AppConstants.REQUEST_FLAG_NORMAL);
			activity.showLoading();
		}
	}
}
