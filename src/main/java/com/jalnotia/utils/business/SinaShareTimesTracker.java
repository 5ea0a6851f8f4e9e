/*
 * Sends the same SHARETIMES report as ShareTimesTracker and also ignores the click code. It
 * reaches sendRequest through the helper field of its ShareDialogCallback owner, passing its text
 * along, with picId and topicId read from the ShareHelper singleton.
 */
package com.jalnotia.utils.business;

import android.content.Context;

import com.jalnotia.callback.ItemClickListener;
import com.jalnotia.request.ParamFactory;
import com.jalnotia.utils.session.UserSession;

/**
 * 分享成功的回调
 */
final class SinaShareTimesTracker implements ItemClickListener {
	private final Context context;
	private final String text;
	final ShareDialogCallback owner;
	SinaShareTimesTracker(ShareDialogCallback owner, Context context, String text) {
		this.owner = owner;
		this.context = context;
		this.text = text;
	}

	@Override
	public void onItemClick(int what) {
		owner.helper.sendRequest(context, text, ServiceMap.SHARETIMES, ParamFactory.createShareTimes(
				UserSession.getInstance().getUserId(), ShareHelper.getInstance().picId, 2, ShareHelper.getInstance().topicId, 0, 0));
	}
}
