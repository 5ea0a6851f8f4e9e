package com.jalnotia.activity.onlineqa;

import android.os.Bundle;

import com.jalnotia.R;
import com.jalnotia.callback.ItemClickListener;
import com.jalnotia.utils.session.UserSession;

/**
 * The ask dialog of the Q&A main screen: the chosen id (10006 to 10009) is the group of the
 * question, and opens the publish screen with that group and its title, through login when the
 * user is logged out. The same ids and titles as the ask buttons of ExpertQueryMainFragment.
 */
final class ExpertMainQAListener implements ItemClickListener {
	final ExpertQueryMainActivity activity;

	ExpertMainQAListener(ExpertQueryMainActivity a) {
		activity = a;
	}

	@Override
	public void onItemClick(int groupId) {
		int title;
		switch (groupId) {
		case 10006: title = R.string.online_qa_xiaoyisheng1; break;
		case 10007: title = R.string.online_qa_xunlianshi1; break;
		case 10008: title = R.string.online_qa_zaoxingshi1; break;
		case 10009: title = R.string.online_qa_yinyangshi1; break;
		default: return;
		}
		Bundle bundle = new Bundle();
		bundle.putInt("groupId", groupId);
		bundle.putString("typeOfQA", activity.getString(title));
		if (UserSession.getInstance().isLogin()) {
			activity.qStartActivity(OnlineQAPublishActivity.class, bundle);
		} else {
			activity.toMyLogin(bundle, OnlineQAPublishActivity.class, true);
		}
	}
}
