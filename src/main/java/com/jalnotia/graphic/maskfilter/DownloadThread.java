package com.jalnotia.graphic.maskfilter;

import com.jalnotia.net.download.Downloader;

/**
 * Waits for the filter screen's camera app download to complete, then has the screen's handler
 * install it. It gives up when the screen closes, and after ten minutes.
 */
final class DownloadThread extends Thread {

	final PhotoHandleColorActivity activity;

	DownloadThread(final PhotoHandleColorActivity activity) {
		super("camera360-download");
		this.activity = activity;
		setDaemon(true);
	}

	@Override
	public void run() {
		for (int i = 0; i < 1200 && !activity.destroyed; i++) {
			Downloader downloader = activity.downloader;
			if (downloader == null) {
				return;
			}
			if (downloader.getFilePath().length() > 0) {
				activity.handler.sendEmptyMessage(MessageHandler.DOWNLOAD_DONE);
				return;
			}
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
				return;
			}
		}
	}
}
