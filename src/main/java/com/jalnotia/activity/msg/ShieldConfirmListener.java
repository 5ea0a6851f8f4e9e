/*
 * Confirm-dialog callback that, on answer 1, sends a CHATDOSHIELD request with default flags. The
 * request names the chat partner's itWoId as rwoId and carries the session token and tid; any
 * other answer does nothing.
 */
package com.jalnotia.activity.msg;

import com.jalnotia.config.AppConfig;
import com.jalnotia.callback.ItemClickListener;
import com.jalnotia.params.sixin.ParamDoShield;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.session.UserSession;

class ShieldConfirmListener implements ItemClickListener {

	final ChatActivity activity;

	ShieldConfirmListener(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(int which) {
		if (which == 1) {
			ServiceMap serviceMap = ServiceMap.CHATDOSHIELD;
			int targetWoId = activity.itWoId;
			String token = UserSession.getInstance().getToken();
			int tId = UserSession.getInstance().getTid();
			// A new ParamDoShield is built for each confirmation, so no values carry over from an
			// earlier request.
			ParamDoShield param = new ParamDoShield();
			param.tId = tId;
			param.token = token;
			param.rwoId = targetWoId;
			activity.startStringRequest(serviceMap, param,
					AppConfig.REQUEST_FLAGS_DEFAULT);
		}
	}
}
