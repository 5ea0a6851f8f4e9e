package com.jalnotia.activity.share;

import com.jalnotia.activity.BaseActivity;

/** The cancel button of the "log-in expired" prompt that leaves it: closes the prompt. */
final class LoginFailOkListener extends LoginCancelVideoListener {

	LoginFailOkListener(BaseActivity activity) {
		super(activity);
	}
}
