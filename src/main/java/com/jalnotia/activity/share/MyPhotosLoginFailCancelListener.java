package com.jalnotia.activity.share;

/** The cancel button of a log-in prompt: closes the prompt. */
final class MyPhotosLoginFailCancelListener extends MyPhotosDetailLoginCancelListener {

	MyPhotosLoginFailCancelListener(ShareMyPhotosActivity activity) {
		super(activity);
	}
}
