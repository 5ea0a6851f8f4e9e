/*
 * Starts an online question for the chosen expert group: each of the four known group ids builds a
 * bundle holding that id, a group label string and an isFromMain flag, then opens the publish
 * screen directly when the user is logged in or goes through login first.
 */
package com.jalnotia.activity.share;

import android.os.Bundle;

import com.jalnotia.R;
import com.jalnotia.activity.onlineqa.OnlineQAPublishActivity;
import com.jalnotia.callback.ItemClickListener;
import com.jalnotia.utils.session.UserSession;

final class ShareMainQAListener implements ItemClickListener {

	final ShareMainActivity activity;

	ShareMainQAListener(ShareMainActivity a) {
		activity = a;
	}

	/**
	 * The position argument is a group id, not a list index: only 10006 to 10009 are handled, and
	 * any other value does nothing.
	 */
	@Override
	public void onSelect(int position) {
		Bundle bundle;
		switch (position) {
		case 10006:
			bundle = new Bundle();
			bundle.putInt("groupId", 10006);
			bundle.putString("typeOfQA",
					activity.getString(R.string.online_qa_xiaoyisheng1));
			bundle.putBoolean("isFromMain", true);
			// The result of getInstance is not used; the login check is a static call.
			UserSession.getInstance();
			if (UserSession.isLoggedIn()) {
				activity.qStartActivity(OnlineQAPublishActivity.class, bundle);
			} else {
				// toLogin is given the same bundle and target class that the logged-in path opens.
				ShareMainActivity.toLogin(activity, bundle,
						OnlineQAPublishActivity.class);
			}
			break;
		// This case and the two below repeat the same steps and differ only in group id and label
		// string.
		case 10007:
			bundle = new Bundle();
			bundle.putInt("groupId", 10007);
			bundle.putString("typeOfQA",
					activity.getString(R.string.online_qa_xunlianshi1));
			bundle.putBoolean("isFromMain", true);
			UserSession.getInstance();
			if (UserSession.isLoggedIn()) {
				activity.qStartActivity(OnlineQAPublishActivity.class, bundle);
			} else {
				ShareMainActivity.toLogin(activity, bundle,
						OnlineQAPublishActivity.class);
			}
			break;
		case 10008:
			bundle = new Bundle();
			bundle.putInt("groupId", 10008);
			bundle.putString("typeOfQA",
					activity.getString(R.string.online_qa_zaoxingshi1));
			bundle.putBoolean("isFromMain", true);
			UserSession.getInstance();
			if (UserSession.isLoggedIn()) {
				activity.qStartActivity(OnlineQAPublishActivity.class, bundle);
			} else {
				ShareMainActivity.toLogin(activity, bundle,
						OnlineQAPublishActivity.class);
			}
			break;
		case 10009:
			bundle = new Bundle();
			bundle.putInt("groupId", 10009);
			bundle.putString("typeOfQA",
					activity.getString(R.string.online_qa_yinyangshi1));
			bundle.putBoolean("isFromMain", true);
			UserSession.getInstance();
			if (UserSession.isLoggedIn()) {
				activity.qStartActivity(OnlineQAPublishActivity.class, bundle);
			} else {
				ShareMainActivity.toLogin(activity, bundle,
						OnlineQAPublishActivity.class);
			}
			break;
		}
	}
}
