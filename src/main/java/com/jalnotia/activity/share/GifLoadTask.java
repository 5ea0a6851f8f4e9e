package com.jalnotia.activity.share;

import android.os.AsyncTask;
import android.widget.ImageView;

import com.jalnotia.controls.animview.GifDrawable;

/** Decodes a GIF file off the main thread and shows it in the older picture detail. */
final class GifLoadTask extends AsyncTask<String, Integer, GifDrawable> {
	final SharePetDetail activity;

	GifLoadTask(SharePetDetail activity) {
		this.activity = activity;
	}

	@Override
	protected final GifDrawable doInBackground(String... paths) {
		return GifDrawable.create(activity.getResources(), paths[0]);
	}

	@Override
	protected final void onPostExecute(GifDrawable result) {
		if (result != null && !activity.destroyed) {
			activity.placeholderDrawable = result;
			activity.startTime = System.currentTimeMillis();
			activity.topView.showImage.setScaleType(ImageView.ScaleType.FIT_XY);
			activity.topView.showImage.setImageDrawable(result);
		}
	}
}
