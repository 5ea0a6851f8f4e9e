/*
 * Background thread that hands upgAddress to the prepared Downloader by calling setUrl.
 */
package com.jalnotia.activity.setting;

final class UpdateDownloadThread extends Thread {
	
	UpdateDownloadThread(UpdateActivity activity){
		super();
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.downloader.setUrl(activity.upgAddress);
	}
	
	final UpdateActivity activity;
}
