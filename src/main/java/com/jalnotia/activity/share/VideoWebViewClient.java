package com.jalnotia.activity.share;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/** The video page of the older wenwen picture detail: links open in the same view. */
final class VideoWebViewClient extends WebViewClient {
	final SharePetWenWenDetail activity;

	VideoWebViewClient(SharePetWenWenDetail activity) {
		this.activity = activity;
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
