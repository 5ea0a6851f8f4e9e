package com.jalnotia.activity.share;

/** The quick-login button of a log-in prompt on the older wenwen picture detail: opens the login. */
class LoginClickListener extends LoginQuickListener {

	LoginClickListener(SharePetWenWenDetail activity) {
		super(activity);
	}
}
