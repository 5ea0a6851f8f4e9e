/*
 * Reports a completed share to the SHARETIMES service whatever code onItemClick receives. It sends
 * through the ShareHelper held by its ShareActionListener (owner.owner), using the current user
 * id, picId and topicId from the ShareHelper singleton, and the fixed values 2, 0 and 0.
 */
package com.jalnotia.utils.business;

import android.content.Context;

import com.jalnotia.callback.ItemClickListener;
import com.jalnotia.request.ParamFactory;
import com.jalnotia.utils.session.UserSession;

/**
 * 分享成功后上报分享次数的回调
 */
final class ShareTimesTracker implements ItemClickListener {
	private final Context context;
	private final String text;
	final ShareActionListener owner;
	ShareTimesTracker(ShareActionListener owner, Context context, String text) {
		this.owner = owner;
		this.context = context;
		this.text = text;
	}

	@Override
	public void onItemClick(int what) {
		owner.owner.sendRequest(context, text, ServiceMap.SHARETIMES, ParamFactory.createShareTimes(
				UserSession.getInstance().getUserId(), ShareHelper.getInstance().picId, 2, ShareHelper.getInstance().topicId, 0, 0));
	}
}
