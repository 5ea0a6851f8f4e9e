package com.jalnotia.activity.share;

/** The cancel button of a log-in prompt: closes the prompt. */
class MyPhotosDetailLoginCancelListener extends LoginCancelListener {

	MyPhotosDetailLoginCancelListener(ShareMyPhotosActivity activity) {
		super(activity);
	}
}
