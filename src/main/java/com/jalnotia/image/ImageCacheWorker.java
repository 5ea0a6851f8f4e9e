package com.jalnotia.image;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.jalnotia.JalnoTiaApp;
import com.jalnotia.utils.session.UserSession;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;

/**
 * Keeps the splash ads' images in JalnoTiaApp.adImageDir: one file per stored ad image, named
 * by the last part of its address. As a thread it fetches the images that are missing.
 */
public class ImageCacheWorker extends Thread {

	@Override
	public void run() {
		loadAdImages();
	}

	/** The stored ad image file, decoded no wider than the screen; null when it cannot be read. */
	public static Bitmap loadBitmap(final String path, final Activity activity) {
		final DisplayMetrics dm = activity.getResources().getDisplayMetrics();
		final BitmapFactory.Options o = new BitmapFactory.Options();
		o.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, o);
		if (o.outWidth <= 0) {
			return null;
		}
		int sample = 1;
		while (o.outWidth / (sample * 2) >= dm.widthPixels) {
			sample *= 2;
		}
		o.inJustDecodeBounds = false;
		o.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, o);
	}

	static String fileName(final String url) {
		return url.trim().substring(url.trim().lastIndexOf('/') + 1);
	}

	/** Fetches the stored ads' images that are not on disk and drops files of other ads. */
	public static void loadAdImages() {
		final String names = UserSession.getInstance().getAdImageNames();
		final File dir = new File(JalnoTiaApp.adImageDir);
		if (TextUtils.isEmpty(names)) {
			clearAdImages();
			return;
		}
		dir.mkdirs();
		final List<String> urls = Arrays.asList(names.split(","));
		final File[] files = dir.listFiles();
		if (files != null) {
			for (final File f : files) {
				boolean keep = false;
				for (final String u : urls) {
					keep |= fileName(u).equals(f.getName());
				}
				if (!keep) {
					f.delete();
				}
			}
		}
		for (final String u : urls) {
			final File target = new File(dir, fileName(u));
			if (target.exists() || !u.trim().startsWith("http")) {
				continue;
			}
			try {
				final byte[] data = ImageCache.download(u.trim());
				if (data != null) {
					final FileOutputStream out = new FileOutputStream(target);
					try {
						out.write(data);
					} finally {
						out.close();
					}
				}
			} catch (final Exception e) {
				target.delete();
			}
		}
	}

	public static void clearAdImages() {
		final File[] files = new File(JalnoTiaApp.adImageDir).listFiles();
		if (files != null) {
			for (final File f : files) {
				f.delete();
			}
		}
	}
}
