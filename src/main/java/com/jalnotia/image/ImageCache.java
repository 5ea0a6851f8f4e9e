/*
 * Serves images by URL from an in-memory LRU cache and loads misses in the background on a
 * two-thread pool. Every lookup goes through cached(): a live memory hit is returned at once;
 * otherwise the key is marked as loading and fetch() gets the bytes from the disk copy, the
 * network or a local file. It decodes them down toward the requested width and puts the bitmap
 * into memory on the main thread. Until then callers get null or their default, so they must ask
 * again later.
 */
package com.jalnotia.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import com.jalnotia.utils.cache.CacheLocation;
import com.jalnotia.utils.common.BitmapCache;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Images by URL (http or a file path), kept in memory and, for CACHE_DISK, in the app's cache
 * folder. A call for an image not loaded yet answers the default and loads it in the background;
 * the next call answers the image.
 */
public class ImageCache {

	private final Context context;
	private final LruCache<String, Bitmap> memory;
	/**
	 * Keys whose fetch is queued or running, guarded by its own monitor, so a second request for
	 * the same key does not queue another fetch.
	 */
	private final Set<String> loading = new HashSet<String>();
	private final ExecutorService executor = Executors.newFixedThreadPool(2);
	private final Handler main = new Handler(Looper.getMainLooper());

	public ImageCache(final Context context) {
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		// The limit is counted in bitmap bytes, not entries: an eighth of the heap, capped at 32
		// MB, so a 128 MB heap gives 16 MB and a 512 MB heap gives 32 MB.
		final int max = (int) Math.min(Runtime.getRuntime().maxMemory() / 8, 32L * 1024 * 1024);
		memory = new LruCache<String, Bitmap>(max) {
			@Override
			protected int sizeOf(final String key, final Bitmap value) {
				return value.getByteCount();
			}
		};
	}

	private static String key(final String url, final float size) {
		// The size is truncated, so 120.7 and 120 share the key "url#120"; the same URL at another
		// size is a separate entry.
		return url + "#" + (int) size;
	}

	/** The image if loaded, else the default drawable (none for 0) while it loads. */
	public Bitmap getBitmap(final String url, final CacheLocation location, final float size, final int defaultRes) {
		final Bitmap b = cached(url, location, size);
		if (b != null) {
			return b;
		}
		// A default resource of 0 means no placeholder, so the caller gets null.
		return defaultRes == 0 ? null : BitmapCache.getInstance().getRawBitmap(defaultRes, context);
	}

	public Bitmap getBitmapWithDefaultRes(final String url, final CacheLocation location, final float size,
			final int defaultRes) {
		return getBitmap(url, location, size, defaultRes);
	}

	public Bitmap getBitmap(final String url, final CacheLocation location, final float size, final Bitmap dflt) {
		return loadBitmap(url, location, size, dflt);
	}

	public Bitmap loadBitmap(final String url, final CacheLocation location, final float size, final Bitmap dflt) {
		final Bitmap b = cached(url, location, size);
		return b != null ? b : dflt;
	}

	public Bitmap loadImage(final String url, final CacheLocation location, final float size, final Bitmap dflt) {
		return loadBitmap(url, location, size, dflt);
	}

	public Bitmap loadImage(final String url, final CacheLocation location, final float size, final int defaultRes) {
		return getBitmap(url, location, size, defaultRes);
	}

	public void clearMemory() {
		memory.evictAll();
	}

	private Bitmap cached(final String url, final CacheLocation location, final float size) {
		if (url == null || url.length() == 0) {
			return null;
		}
		final String key = key(url, size);
		final Bitmap b = memory.get(key);
		// A recycled bitmap still held by the cache counts as a miss and is loaded again.
		if (b != null && !b.isRecycled()) {
			return b;
		}
		synchronized (loading) {
			// Already loading, so answer null now rather than start a duplicate fetch.
			if (!loading.add(key)) {
				return null;
			}
		}
		executor.execute(new Runnable() {
			@Override
			public void run() {
				final Bitmap loaded = fetch(url, location, (int) size);
				synchronized (loading) {
					// The key is released even when the fetch failed, so a later call retries it.
					loading.remove(key);
				}
				if (loaded != null) {
					// The insertion is posted to the main thread, so cached() sees the new image
					// only after this post has run.
					main.post(new Runnable() {
						@Override
						public void run() {
							memory.put(key, loaded);
						}
					});
				}
			}
		});
		return null;
	}

	private File diskFile(final String url) {
		// Named from the URL alone, so every requested size shares one disk copy and decodes it
		// separately.
		return new File(context.getCacheDir(), "img_" + Integer.toHexString(url.hashCode()));
	}

	/** Reads and decodes the image, scaled down to about the given width. */
	Bitmap fetch(final String url, final CacheLocation location, final int size) {
		try {
			byte[] data;
			final File disk = diskFile(url);
			if (url.startsWith("http://") || url.startsWith("https://")) {
				// Only CACHE_DISK reads or writes the disk copy; other locations download again
				// whenever the memory entry is missing.
				if (location == CacheLocation.CACHE_DISK && disk.exists()) {
					data = read(new FileInputStream(disk));
				} else {
					data = download(url);
					if (data != null && location == CacheLocation.CACHE_DISK) {
						final FileOutputStream out = new FileOutputStream(disk);
						boolean written = false;
						try {
							out.write(data);
							out.close();
							written = true;
						} finally {
							// A failed write removes the partial file, so a later fetch never
							// reads truncated data.
							if (!written) {
								disk.delete();
								out.close();
							}
						}
					}
				}
			} else {
				data = read(new FileInputStream(url.startsWith("file://") ? url.substring(7) : url));
			}
			return data == null ? null : decode(data, size);
		} catch (final Exception e) {
			// Any network, file or decode failure yields null, and the caller keeps getting its
			// default.
			return null;
		}
	}

	static byte[] download(final String url) throws java.io.IOException {
		final HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(20000);
		conn.setReadTimeout(20000);
		try {
			// Any status other than 200 gives null, which fetch() treats as no image and never
			// writes to disk.
			return conn.getResponseCode() == 200 ? read(conn.getInputStream()) : null;
		} finally {
			conn.disconnect();
		}
	}

	static byte[] read(final InputStream in) throws java.io.IOException {
		try {
			final ByteArrayOutputStream out = new ByteArrayOutputStream();
			final byte[] buf = new byte[8192];
			int n;
			while ((n = in.read(buf)) > 0) {
				out.write(buf, 0, n);
			}
			return out.toByteArray();
		} finally {
			in.close();
		}
	}

	static Bitmap decode(final byte[] data, final int width) {
		final BitmapFactory.Options o = new BitmapFactory.Options();
		o.inJustDecodeBounds = true;
		BitmapFactory.decodeByteArray(data, 0, data.length, o);
		int sample = 1;
		// Doubles the sample while the halved width still reaches the target. With outWidth 1000
		// and width 200 it goes 1, 2 (500), 4 (250) and stops before 8 (125), giving a bitmap 250
		// pixels wide. A width of 0 or less keeps full size.
		while (width > 0 && o.outWidth / (sample * 2) >= width) {
			sample *= 2;
		}
		o.inJustDecodeBounds = false;
		o.inSampleSize = sample;
		return BitmapFactory.decodeByteArray(data, 0, data.length, o);
	}
}
