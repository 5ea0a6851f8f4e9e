/*
 * Applies the choice from a family list dialog by storing the picked id and sending a profile
 * update request that carries it.
 */
package com.jalnotia.activity.setting;

import com.jalnotia.callback.ItemClickListener;
import com.jalnotia.config.AppConfig;
import com.jalnotia.request.ParamFactory;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.session.UserSession;

final class SettingOptionCallback implements ItemClickListener {

	SettingOptionCallback(SettingMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(int index) {
		// index is a position in familyIds, so it must be in range or List.get throws
		// IndexOutOfBoundsException.
		activity.familyId = activity.familyIds.get(index);
		// The nickname, raceId and the new familyId are sent with the session id, token and user
		// type.
		activity.startStringRequest(ServiceMap.MODIFYPROFILE, ParamFactory.createRegisterMsgWrite(UserSession.getInstance().getUserId(), "", UserSession.getInstance().getToken(), UserSession.getInstance().getUserType(),UserSession.getInstance().getNickname(), activity.raceId, activity.familyId, ""), AppConfig.requestCode);

	}

	final SettingMainActivity activity;
}
