package com.jalnotia.activity.share;

/** The quick-login button of a log-in prompt on the older picture detail: opens the login. */
final class MoreLoginQuickListener extends LoginQuickListener {

	MoreLoginQuickListener(SharePetDetail activity) {
		super(activity);
	}
}
