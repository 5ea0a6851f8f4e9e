package com.jalnotia.activity.share;

/** The quick-login button of a log-in prompt on the older wenwen picture detail: opens the login. */
final class ShareLoginClickListener extends LoginClickListener {

	ShareLoginClickListener(SharePetWenWenDetail activity) {
		super(activity);
	}
}
