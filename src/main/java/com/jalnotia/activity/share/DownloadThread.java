package com.jalnotia.activity.share;

/** Downloads the GIF of the older picture detail off the main thread. */
final class DownloadThread extends Thread {
	final SharePetDetail activity;

	DownloadThread(SharePetDetail activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.fileDownloader.download();
	}
}
