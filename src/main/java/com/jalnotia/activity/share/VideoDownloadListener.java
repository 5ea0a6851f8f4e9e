package com.jalnotia.activity.share;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/** A download that the video page starts: handed to the system's viewer of that address. */
final class VideoDownloadListener implements DownloadListener {
	final SharePetWenWenDetail activity;

	VideoDownloadListener(SharePetWenWenDetail activity) {
		this.activity = activity;
	}

	@Override
	public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
			long contentLength) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
