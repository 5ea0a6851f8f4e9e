package com.jalnotia.activity.share;

/** The cancel button of the "more" log-in prompt: closes the prompt. */
final class MoreLoginCancelListener extends LoginCancelListener {

	MoreLoginCancelListener(SharePetDetail activity) {
		super(activity);
	}
}
