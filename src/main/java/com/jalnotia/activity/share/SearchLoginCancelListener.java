package com.jalnotia.activity.share;

import com.jalnotia.activity.BaseActivity;

/** The cancel button of a log-in prompt: closes the prompt. */
final class SearchLoginCancelListener extends LoginCancelVideoListener {

	SearchLoginCancelListener(BaseActivity activity) {
		super(activity);
	}
}
