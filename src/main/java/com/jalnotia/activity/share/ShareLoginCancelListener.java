package com.jalnotia.activity.share;

/** The cancel button of the share log-in prompt: closes the prompt. */
final class ShareLoginCancelListener extends LoginCancelListener {

	ShareLoginCancelListener(SharePetWenWenDetail activity) {
		super(activity);
	}
}
