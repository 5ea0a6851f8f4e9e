package com.jalnotia.activity.share;

/** The cancel button of a log-in prompt: closes the prompt. */
final class MyPhotosVideoLoginCancelListener extends MyPhotosDetailLoginCancelListener {

	MyPhotosVideoLoginCancelListener(ShareMyPhotosActivity activity) {
		super(activity);
	}
}
