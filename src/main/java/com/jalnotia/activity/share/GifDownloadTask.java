package com.jalnotia.activity.share;

import android.content.Context;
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
		return loadAsset(activity, names[0]);
	}

	/** The picture of the asset of that name; null when it is missing (also for GifPlaceholderTask). */
	static Drawable loadAsset(Context context, String name) {
		try {
			InputStream in = context.getAssets().open(name);
			try {
				return new BitmapDrawable(context.getResources(), BitmapFactory.decodeStream(in));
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
