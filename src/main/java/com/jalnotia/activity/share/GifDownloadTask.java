package com.jalnotia.activity.share;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;

import java.io.IOException;
import java.io.InputStream;

/**
 * Shows the loading picture (an asset, by name) in the older picture detail while the GIF
 * downloads; a missing asset shows nothing.
 */
final class GifDownloadTask extends AsyncTask<String, Integer, Drawable> {
	final SharePetDetail activity;

	GifDownloadTask(SharePetDetail activity) {
		this.activity = activity;
	}

	@Override
	protected final Drawable doInBackground(String... names) {
		try {
			InputStream in = activity.getAssets().open(names[0]);
			try {
				return new BitmapDrawable(activity.getResources(), BitmapFactory.decodeStream(in));
			} finally {
				in.close();
			}
		} catch (IOException e) {
			return null;
		}
	}

	@Override
	protected final void onPostExecute(Drawable result) {
		if (result != null && !activity.destroyed && activity.placeholderDrawable == null) {
			activity.topView.showImage.setImageDrawable(result);
		}
	}
}
