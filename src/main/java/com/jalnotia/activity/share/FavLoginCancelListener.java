package com.jalnotia.activity.share;

import com.jalnotia.activity.BaseActivity;

/** The cancel button of a log-in prompt: closes the prompt. */
final class FavLoginCancelListener extends LoginCancelVideoListener {

	FavLoginCancelListener(BaseActivity activity) {
		super(activity);
	}
}
