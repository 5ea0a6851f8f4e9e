package com.jalnotia.activity.share;

/** Downloads the GIF of the older wenwen picture detail off the main thread. */
final class GifDownloadThread extends Thread {
	final SharePetWenWenDetail activity;

	GifDownloadThread(SharePetWenWenDetail activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.gifDownloader.download();
	}
}
