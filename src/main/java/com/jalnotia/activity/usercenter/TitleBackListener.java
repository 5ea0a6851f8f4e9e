package com.jalnotia.activity.usercenter;

import android.text.TextUtils;
import android.view.View;

import com.jalnotia.listener.ViewClickListener;
import com.jalnotia.net.NetworkRequest;
import com.jalnotia.net.params.ParamAddFriends;
import com.jalnotia.utils.net.ServiceMap;
import com.jalnotia.utils.session.UserSession;

/**
 * The title bar's done button of the recommended users: follows the marked users (ADDFRNDS,
 * comma-separated ids); its answer returns to the login screen.
 */
final class TitleBackListener implements ViewClickListener {

	final WenWenReComment1Activity activity;

	TitleBackListener(final WenWenReComment1Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onViewClick(View view) {
		ParamAddFriends param = new ParamAddFriends();
		param.woId = UserSession.getInstance().getUserId();
		param.friendWoIds = TextUtils.join(",", activity.recommendIds);
		new NetworkRequest(ServiceMap.ADDFRNDS, param).execute(activity.networkHandler);
	}
}
