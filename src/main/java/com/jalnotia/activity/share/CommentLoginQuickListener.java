package com.jalnotia.activity.share;

/** The quick-login button of a log-in prompt on the older picture detail: opens the login. */
final class CommentLoginQuickListener extends LoginQuickListener {

	CommentLoginQuickListener(SharePetDetail activity) {
		super(activity);
	}
}
