// Stand-in for Universal Image Loader's ImageLoader.
// Loads http(s)://, file://, content:// and drawable://<resource id> addresses on background
// threads, keeps decoded bitmaps in a memory cache and downloads in a disk cache, and hands the
// results to views and listeners on the main thread.
package com.nostra13.universalimageloader.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ImageLoader {

	private static final ImageLoader INSTANCE = new ImageLoader();

	public static ImageLoader getInstance() {
		return INSTANCE;
	}

	private volatile ImageLoaderConfiguration config;
	private ThreadPoolExecutor executor;
	private Handler mainHandler;
	/** The address each view waits for; a recycled view drops the result of its former address. */
	private final Map<ImageView, String> viewUris = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());
	private final Object pauseLock = new Object();
	private boolean paused;

	protected ImageLoader() {
	}

	/** Sets the configuration; the first one set stays. */
	public synchronized void init(ImageLoaderConfiguration configuration) {
		if (config != null) {
			return;
		}
		config = configuration;
		mainHandler = new Handler(Looper.getMainLooper());
		final int priority = configuration.threadPriority;
		final LinkedBlockingDeque<Runnable> queue = configuration.order == QueueProcessingType.LIFO
				? new LinkedBlockingDeque<Runnable>() {
					@Override
					public boolean offer(Runnable r) {
						return offerFirst(r);
					}
				} : new LinkedBlockingDeque<Runnable>();
		executor = new ThreadPoolExecutor(3, 3, 0, TimeUnit.MILLISECONDS, queue, new ThreadFactory() {
			private int n;

			@Override
			public synchronized Thread newThread(Runnable r) {
				Thread t = new Thread(r, "image-loader-" + (++n));
				t.setDaemon(true);
				t.setPriority(priority);
				return t;
			}
		});
	}

	public boolean isInited() {
		return config != null;
	}

	private ImageLoaderConfiguration config() {
		if (config == null) {
			throw new IllegalStateException("ImageLoader must be configured before use");
		}
		return config;
	}

	public void cancelDisplayTask(ImageView view) {
		viewUris.remove(view);
	}

	public void displayImage(String uri, ImageView view) {
		displayImage(uri, view, null, null);
	}

	public void displayImage(String uri, ImageView view, DisplayImageOptions options) {
		displayImage(uri, view, options, null);
	}

	public void displayImage(String uri, ImageView view, ImageLoadingListener listener) {
		displayImage(uri, view, null, listener);
	}

	public void displayImage(final String uri, final ImageView view, DisplayImageOptions options,
			final ImageLoadingListener listener) {
		final ImageLoaderConfiguration cfg = config();
		final DisplayImageOptions opts = options != null ? options : cfg.defaultOptions;
		if (uri == null || uri.length() == 0) {
			viewUris.remove(view);
			if (opts.imageForEmptyUri != 0) {
				view.setImageResource(opts.imageForEmptyUri);
			} else {
				view.setImageDrawable(null);
			}
			if (listener != null) {
				listener.onLoadingFailed(uri, view, new FailReason(FailReason.FailType.UNKNOWN, null));
			}
			return;
		}
		final int[] size = targetSize(view, opts);
		final String key = key(uri, size);
		Bitmap cached = cfg.memoryCache.get(key);
		if (cached != null) {
			viewUris.remove(view);
			view.setImageBitmap(cached);
			if (listener != null) {
				listener.onLoadingComplete(uri, view, cached);
			}
			return;
		}
		viewUris.put(view, uri);
		if (opts.imageOnLoading != 0) {
			view.setImageResource(opts.imageOnLoading);
		} else if (opts.resetViewBeforeLoading) {
			view.setImageDrawable(null);
		}
		executor.execute(new Runnable() {
			@Override
			public void run() {
				waitIfPaused();
				if (!uri.equals(viewUris.get(view))) {
					return;
				}
				final Bitmap bitmap = load(uri, opts, size);
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						if (!uri.equals(viewUris.get(view))) {
							return;
						}
						viewUris.remove(view);
						if (bitmap != null) {
							view.setImageBitmap(bitmap);
							if (listener != null) {
								listener.onLoadingComplete(uri, view, bitmap);
							}
						} else {
							if (opts.imageOnFail != 0) {
								view.setImageResource(opts.imageOnFail);
							}
							if (listener != null) {
								listener.onLoadingFailed(uri, view, new FailReason(FailReason.FailType.UNKNOWN, null));
							}
						}
					}
				});
			}
		});
	}

	public void loadImage(String uri, ImageLoadingListener listener) {
		loadImage(uri, null, listener);
	}

	public void loadImage(final String uri, DisplayImageOptions options,
			final ImageLoadingListener listener) {
		final ImageLoaderConfiguration cfg = config();
		final DisplayImageOptions opts = options != null ? options : cfg.defaultOptions;
		final int[] size = screenSize(opts);
		executor.execute(new Runnable() {
			@Override
			public void run() {
				waitIfPaused();
				final Bitmap bitmap = uri == null || uri.length() == 0 ? null : load(uri, opts, size);
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						if (listener == null) {
							return;
						}
						if (bitmap != null) {
							listener.onLoadingComplete(uri, null, bitmap);
						} else {
							listener.onLoadingFailed(uri, null, new FailReason(FailReason.FailType.UNKNOWN, null));
						}
					}
				});
			}
		});
	}

	/** Loads on the calling thread; null when the image cannot be had. */
	public Bitmap loadImageSync(String uri) {
		if (uri == null || uri.length() == 0) {
			return null;
		}
		DisplayImageOptions opts = config().defaultOptions;
		return load(uri, opts, screenSize(opts));
	}

	/** The disk cache: the file an address's download is kept in. */
	public DiskCache getDiskCache() {
		final ImageLoaderConfiguration cfg = config();
		return new DiskCache() {
			@Override
			public File get(String imageUri) {
				return imageUri == null || imageUri.length() == 0 ? null : diskFile(cfg, imageUri);
			}
		};
	}

	/** Pauses the loading threads (while a list scrolls). */
	public void pause() {
		synchronized (pauseLock) {
			paused = true;
		}
	}

	/** Lets paused loading threads go on. */
	public void resume() {
		synchronized (pauseLock) {
			paused = false;
			pauseLock.notifyAll();
		}
	}

	private void waitIfPaused() {
		synchronized (pauseLock) {
			while (paused) {
				try {
					pauseLock.wait();
				} catch (InterruptedException e) {
					return;
				}
			}
		}
	}

	private static String key(String uri, int[] size) {
		return uri + "_" + size[0] + "x" + size[1];
	}

	private int[] screenSize(DisplayImageOptions opts) {
		if (opts.scaleType == ImageScaleType.NONE) {
			return new int[] { 0, 0 };
		}
		DisplayMetrics dm = config().context.getResources().getDisplayMetrics();
		return new int[] { dm.widthPixels, dm.heightPixels };
	}

	private int[] targetSize(ImageView view, DisplayImageOptions opts) {
		int[] size = screenSize(opts);
		if (opts.scaleType == ImageScaleType.NONE) {
			return size;
		}
		int w = view.getWidth();
		int h = view.getHeight();
		ViewGroup.LayoutParams lp = view.getLayoutParams();
		if (w <= 0 && lp != null && lp.width > 0) {
			w = lp.width;
		}
		if (h <= 0 && lp != null && lp.height > 0) {
			h = lp.height;
		}
		if (w > 0 && w < size[0]) {
			size[0] = w;
		}
		if (h > 0 && h < size[1]) {
			size[1] = h;
		}
		return size;
	}

	/** Decodes the image of the address, through the caches; null on any failure. */
	Bitmap load(String uri, DisplayImageOptions opts, int[] size) {
		ImageLoaderConfiguration cfg = config();
		String key = key(uri, size);
		Bitmap bitmap = cfg.memoryCache.get(key);
		if (bitmap != null) {
			return bitmap;
		}
		try {
			bitmap = decode(cfg, uri, opts, size);
		} catch (IOException | RuntimeException | OutOfMemoryError e) {
			bitmap = null;
		}
		if (bitmap != null && opts.cacheInMemory) {
			cfg.memoryCache.put(key, bitmap);
		}
		return bitmap;
	}

	private Bitmap decode(ImageLoaderConfiguration cfg, String uri, DisplayImageOptions opts, int[] size) throws IOException {
		Context context = cfg.context;
		if (uri.startsWith("drawable://")) {
			int id = Integer.parseInt(uri.substring("drawable://".length()));
			Bitmap b = BitmapFactory.decodeResource(context.getResources(), id, decodeOptions(opts, 1));
			if (b != null) {
				return b;
			}
			// not a picture file (a shape, a selector...): draw it
			Drawable d = context.getResources().getDrawable(id, null);
			int w = d.getIntrinsicWidth() > 0 ? d.getIntrinsicWidth() : Math.max(size[0], 1);
			int h = d.getIntrinsicHeight() > 0 ? d.getIntrinsicHeight() : Math.max(size[1], 1);
			b = Bitmap.createBitmap(w, h, opts.bitmapConfig);
			d.setBounds(0, 0, w, h);
			d.draw(new Canvas(b));
			return b;
		}
		byte[] data = null;
		if (uri.startsWith("http://") || uri.startsWith("https://")) {
			File file = diskFile(cfg, uri);
			if (!file.isFile()) {
				data = download(uri);
				if (opts.cacheOnDisk) {
					writeFile(file, data);
					data = null;
				}
			}
			if (data == null) {
				uri = Uri.fromFile(file).toString();
			}
		}
		BitmapFactory.Options bounds = new BitmapFactory.Options();
		bounds.inJustDecodeBounds = true;
		InputStream in = open(context, uri, data);
		try {
			BitmapFactory.decodeStream(in, null, bounds);
		} finally {
			in.close();
		}
		int sample = 1;
		if (size[0] > 0 && size[1] > 0 && bounds.outWidth > 0 && bounds.outHeight > 0) {
			while (bounds.outWidth / (sample * 2) >= size[0] && bounds.outHeight / (sample * 2) >= size[1]) {
				sample *= 2;
			}
		}
		Bitmap b;
		in = open(context, uri, data);
		try {
			b = BitmapFactory.decodeStream(in, null, decodeOptions(opts, sample));
		} finally {
			in.close();
		}
		if (b != null && opts.considerExif && uri.startsWith("file://")) {
			b = rotateByExif(b, Uri.parse(uri).getPath());
		}
		return b;
	}

	private static BitmapFactory.Options decodeOptions(DisplayImageOptions opts, int sample) {
		BitmapFactory.Options o = new BitmapFactory.Options();
		o.inPreferredConfig = opts.bitmapConfig;
		o.inSampleSize = sample;
		return o;
	}

	private static InputStream open(Context context, String uri, byte[] data) throws IOException {
		if (data != null) {
			return new ByteArrayInputStream(data);
		}
		if (uri.startsWith("file://")) {
			return new FileInputStream(Uri.parse(uri).getPath());
		}
		if (uri.startsWith("content://")) {
			InputStream in = context.getContentResolver().openInputStream(Uri.parse(uri));
			if (in == null) {
				throw new IOException("no content for " + uri);
			}
			return in;
		}
		throw new IOException("unsupported address " + uri);
	}

	private static byte[] download(String uri) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(uri).openConnection();
		conn.setConnectTimeout(5000);
		conn.setReadTimeout(20000);
		conn.setInstanceFollowRedirects(true);
		try {
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + conn.getResponseCode() + " for " + uri);
			}
			InputStream in = conn.getInputStream();
			try {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buf = new byte[8192];
				for (int n; (n = in.read(buf)) > 0;) {
					out.write(buf, 0, n);
				}
				return out.toByteArray();
			} finally {
				in.close();
			}
		} finally {
			conn.disconnect();
		}
	}

	private static void writeFile(File file, byte[] data) throws IOException {
		file.getParentFile().mkdirs();
		File tmp = new File(file.getPath() + ".tmp");
		OutputStream out = new FileOutputStream(tmp);
		try {
			out.write(data);
		} finally {
			out.close();
		}
		if (!tmp.renameTo(file)) {
			throw new IOException("cannot write " + file);
		}
	}

	private static File diskFile(ImageLoaderConfiguration cfg, String uri) {
		try {
			byte[] d = MessageDigest.getInstance("MD5").digest(uri.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte x : d) {
				sb.append(String.format("%02x", x & 0xff));
			}
			return new File(cfg.diskCacheDir, sb.toString());
		} catch (Exception e) {
			return new File(cfg.diskCacheDir, String.valueOf(uri.hashCode()));
		}
	}

	private static Bitmap rotateByExif(Bitmap b, String path) {
		int degrees;
		try {
			switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				degrees = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				degrees = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				degrees = 270;
				break;
			default:
				return b;
			}
		} catch (IOException e) {
			return b;
		}
		Matrix m = new Matrix();
		m.postRotate(degrees);
		return Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), m, true);
	}
}
