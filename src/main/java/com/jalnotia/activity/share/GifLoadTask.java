/*
 * Decodes the GIF at the given path in the background. Back on the main thread, it installs the
 * GIF in whichever older detail screen built the task. Storing the result in that screen's
 * drawable field makes its placeholder task skip showing the loading picture. It also records the
 * start time at the moment the animation appears.
 */
package com.jalnotia.activity.share;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.jalnotia.controls.animview.GifDrawable;

/** Decodes a GIF file off the main thread and shows it in an older picture detail. */
final class GifLoadTask extends AsyncTask<String, Integer, GifDrawable> {
	final Activity activity;
	final SharePetDetail petDetail;
	final SharePetWenWenDetail wenWenDetail;

	GifLoadTask(SharePetDetail activity) {
		this.activity = activity;
		this.petDetail = activity;
		this.wenWenDetail = null;
	}

	GifLoadTask(SharePetWenWenDetail activity) {
		this.activity = activity;
		this.petDetail = null;
		this.wenWenDetail = activity;
	}

	@Override
	protected final GifDrawable doInBackground(String... paths) {
		return GifDrawable.create(activity.getResources(), paths[0]);
	}

	@Override
	protected final void onPostExecute(GifDrawable result) {
		// If decoding fails, the screen keeps whatever picture it already shows.
		if (result == null) {
			return;
		}
		ImageView view;
		if (petDetail != null) {
			// A screen destroyed while the GIF was decoding is left untouched.
			if (petDetail.destroyed) {
				return;
			}
			petDetail.placeholderDrawable = result;
			petDetail.startTime = System.currentTimeMillis();
			view = petDetail.topView.showImage;
		} else {
			if (wenWenDetail.destroyed) {
				return;
			}
			wenWenDetail.defaultDrawable = result;
			wenWenDetail.startTime = System.currentTimeMillis();
			view = wenWenDetail.topView.showImage;
		}
		// FIT_XY stretches the GIF to fill the view's bounds.
		view.setScaleType(ImageView.ScaleType.FIT_XY);
		view.setImageDrawable(result);
	}
}
