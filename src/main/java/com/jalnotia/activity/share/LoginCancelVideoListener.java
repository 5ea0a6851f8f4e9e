package com.jalnotia.activity.share;

import com.jalnotia.activity.BaseActivity;

/** The cancel button of a log-in prompt: closes the prompt. */
class LoginCancelVideoListener extends LoginCancelListener {

	LoginCancelVideoListener(BaseActivity activity) {
		super(activity);
	}
}
