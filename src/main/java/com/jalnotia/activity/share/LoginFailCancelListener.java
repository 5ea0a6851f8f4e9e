package com.jalnotia.activity.share;

import com.jalnotia.activity.BaseActivity;

/** The cancel button of the "log-in expired" prompt: closes the prompt. */
final class LoginFailCancelListener extends LoginCancelVideoListener {

	LoginFailCancelListener(BaseActivity activity) {
		super(activity);
	}
}
