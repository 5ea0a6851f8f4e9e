package com.jalnotia.activity.share;

import android.view.View;

import com.jalnotia.R;
import com.jalnotia.listener.ViewClickListener;
import com.jalnotia.net.NetworkRequest;
import com.jalnotia.net.api.ApiRequests;
import com.jalnotia.utils.session.UserSession;

/**
 * The title bar's send button: shares the photo with the typed text to the accounts chosen, then
 * gives the sharing reward.
 */
final class BackClickListener implements ViewClickListener {
	final ShareHisMesActivity activity;

	BackClickListener(ShareHisMesActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		NetworkRequest request = ApiRequests.updateThirdShare(UserSession.getUserId(), 0,
				activity.contentEditText.getText().toString(), activity.picId, activity.sinaToken,
				activity.doubanToken, activity.qqToken, activity.qqUid);
		request.setLoadingMessage(activity.getString(R.string.loading), new boolean[0]);
		request.send(activity.requestHandler);
		ShareHisMesActivity.handleShareReward(activity);
	}
}
