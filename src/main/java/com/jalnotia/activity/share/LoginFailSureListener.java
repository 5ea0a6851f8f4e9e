package com.jalnotia.activity.share;

/** The log-in button of the "log-in expired" prompt: opens the log-in screen, which comes back here. */
final class LoginFailSureListener extends CommentLoginConfirmListener {

	LoginFailSureListener(PetAllActivity activity) {
		super(activity);
	}
}
