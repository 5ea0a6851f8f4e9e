/*
 * doInBackground copies the named asset into a cache file of the same name, off the main thread,
 * and builds a GifDrawable from that file's path. onPostExecute swaps it into the activity's
 * gifView. The activity's gifDrawable field holds the running animation, so each new one recycles
 * the one before it.
 */
package com.jalnotia.activity.service;

import android.graphics.drawable.Drawable;
import android.os.AsyncTask;

import com.jalnotia.controls.animview.GifDrawable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 把 assets 中名为参数的定位动画（GIF）解出，显示在定位图标上，换下之前的动画
 */
final class LocationGifTask extends AsyncTask<String, Void, Drawable> {
	final ServiceMainActivity activity;

	LocationGifTask(ServiceMainActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Drawable doInBackground(String... names) {
		File file = new File(activity.getCacheDir(), names[0]);
		try {
			InputStream in = activity.getAssets().open(names[0]);
			OutputStream out = new FileOutputStream(file);
			byte[] buf = new byte[4096];
			int n;
			while ((n = in.read(buf)) > 0) {
				out.write(buf, 0, n);
			}
			out.close();
			in.close();
		} catch (Exception e) {
			// Any failure while copying yields null, and onPostExecute then keeps the current
			// animation.
			return null;
		}
		return GifDrawable.create(activity.getResources(), file.getPath());
	}

	@Override
	protected void onPostExecute(Drawable drawable) {
		// A finishing activity gets no new animation, and its current one is left as it is.
		if (drawable == null || activity.isFinishing()) {
			return;
		}
		if (activity.gifDrawable != null) {
			((GifDrawable) activity.gifDrawable).recycle();
		}
		activity.gifDrawable = drawable;
		activity.gifView.setImageDrawable(drawable);
		((GifDrawable) drawable).start();
	}
}
