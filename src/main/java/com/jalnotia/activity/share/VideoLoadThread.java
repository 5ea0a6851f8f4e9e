/*
 * Runs gifDownloader.download(gifDownloadUrl) on its own thread, so the download runs off the
 * thread that starts it.
 */
package com.jalnotia.activity.share;

final class VideoLoadThread extends Thread {
	final SharePetDetailActivity activity;
	VideoLoadThread(SharePetDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.gifDownloader.download(activity.gifDownloadUrl);
	}
}
