package com.jalnotia.activity.share;

import android.webkit.WebChromeClient;

/** The video page's chrome client (the platform's default handling) on the older wenwen picture detail. */
final class VideoWebChromeClient extends WebChromeClient {
	final SharePetWenWenDetail activity;

	VideoWebChromeClient(SharePetWenWenDetail activity) {
		this.activity = activity;
	}
}
