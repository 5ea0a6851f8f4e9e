package com.jalnotia.activity.share;

import android.net.Uri;

/** The log-in button of the prompt: opens the log-in screen, which then publishes the video chosen. */
final class PhotosLoginVideoListener extends LoginRetryVideoListener {

	PhotosLoginVideoListener(ShareMyPhotosFragmentActivity activity, Uri uri) {
		super(activity, uri);
	}
}
