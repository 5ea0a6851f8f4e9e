/*
 * Background thread that builds the file_name and description parameters from the post title. It
 * passes them to owner.uploader.a together with the manager's videoPath and a new UploadCallback.
 */
package com.jalnotia.utils.business;

import android.text.TextUtils;

import com.jalnotia.R;
import com.jalnotia.JalnoTiaApp;

import java.util.HashMap;
import java.util.Map;

final class UploadThread extends Thread {

	final VideoUploadManager owner;

	private final String title;

	UploadThread(final VideoUploadManager vum, final String title) {
		owner = vum;
		this.title = title;
	}

	@Override
	public final void run() {
		super.run();
		Map<String, String> params = new HashMap<String, String>();
		if (!TextUtils.isEmpty(title)) {
			String sub;
			// A title longer than 30 characters is cut to its first 30, so a 45-character title
			// sends characters 0 to 29. A null or empty title falls back to the aiqiyi_title
			// string for both parameters.
			if (title.length() > 30) {
				sub = title.substring(0, 30);
			} else {
				sub = title;
			}
			params.put("file_name", sub);
			params.put("description", sub);
		} else {
			params.put("file_name", JalnoTiaApp.getAppContext().getString(R.string.aiqiyi_title));
			params.put("description", JalnoTiaApp.getAppContext().getString(R.string.aiqiyi_title));
		}
		owner.uploader.a(owner.videoPath, params, new UploadCallback(this));
	}
}
