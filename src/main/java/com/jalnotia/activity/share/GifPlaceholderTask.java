package com.jalnotia.activity.share;

import android.graphics.drawable.Drawable;
import android.os.AsyncTask;

/**
 * Shows the loading picture (an asset, by name) in the older wenwen picture detail while the GIF
 * downloads; a missing asset shows nothing.
 */
final class GifPlaceholderTask extends AsyncTask<String, Integer, Drawable> {
	final SharePetWenWenDetail activity;

	GifPlaceholderTask(SharePetWenWenDetail activity) {
		this.activity = activity;
	}

	@Override
	protected final Drawable doInBackground(String... names) {
		return GifDownloadTask.loadAsset(activity, names[0]);
	}

	@Override
	protected final void onPostExecute(Drawable result) {
		if (result != null && !activity.destroyed && activity.defaultDrawable == null) {
			activity.topView.showImage.setImageDrawable(result);
		}
	}
}
