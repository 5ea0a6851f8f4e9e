/*
 * Handles app-wide service messages. 903 is passed to UserSession. 902 adds the session's
 * durationIncrement to both the session and the total duration (e.g. 120 plus 60 gives 180), then
 * sends a USCOREADD request with score type "duration". Other values do nothing.
 */
package com.jalnotia;

import android.os.Handler;
import android.os.Message;

import com.jalnotia.request.ParamFactory;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.common.NetworkManager;
import com.jalnotia.utils.session.UserSession;

public final class ServiceHandler extends Handler {
	@Override
	public final void handleMessage(final Message msg) {
		super.handleMessage(msg);

		if (msg.what == 903) {
			UserSession.getInstance().handleServiceMessage();
		} else if (msg.what == 902) {
			UserSession.getInstance().sessionDuration += UserSession.getInstance().durationIncrement;
			UserSession.getInstance().lastDurationIncrement = UserSession.getInstance().durationIncrement;
			UserSession.getInstance().totalDuration += UserSession.getInstance().durationIncrement;

			NetworkManager.getInstance().request(ServiceMap.USCOREADD, ParamFactory.createScoreType("duration"));
		}
	}
}
