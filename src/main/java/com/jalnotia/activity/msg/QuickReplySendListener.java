package com.jalnotia.activity.msg;

import android.view.View;

import com.jalnotia.config.AppConfig;
import com.jalnotia.listener.ViewClickListener;
import com.jalnotia.request.ParamFactory;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.session.UserSession;

class QuickReplySendListener implements ViewClickListener {

	final QuickReplyActivity activity;

	QuickReplySendListener(QuickReplyActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onViewClick(View view) {
		// Type 1 sends the short reply with the user's woId. Type 2 sends the full form with only
		// text and cmId filled. Any other type sends nothing. Type 1 goes to COMMENTREPLY and type 2
		// to TIEZICOMMENT1, both with submit flags.
		if (activity.type == 1)
			activity.startStringRequest(ServiceMap.COMMENTREPLY, ParamFactory
					.createCommentReply(UserSession.getInstance().getWoId(), activity.faceEdit.getContent(),
							activity.cmId, UserSession.getInstance()
									.getToken(), UserSession
									.getInstance().getTid()),
					AppConfig.REQUEST_FLAGS_SUBMIT);
		else if (activity.type == 2)
			activity.startStringRequest(ServiceMap.TIEZICOMMENT1, ParamFactory
					.createTieziComment(0, 0, null, activity.faceEdit.getContent(),
							null, 0, activity.cmId, 0,
							UserSession.getInstance().getToken(),
							UserSession.getInstance().getTid(), null, null),
					AppConfig.REQUEST_FLAGS_SUBMIT);
	}
}
