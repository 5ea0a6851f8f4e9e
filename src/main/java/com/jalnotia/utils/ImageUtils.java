/*
 * Loads, caches and reshapes bitmaps for the app. loadBitmap is the main path: it hashes a
 * non-content path with computeHash, tries the JPEG copy that cachePath names on external storage,
 * and otherwise reads the image twice (bounds, then pixels at the sample size computeSampleSize
 * picks) before saving the result back to that cache. The other static helpers crop, scale, round,
 * rotate and encode bitmaps, and several of them recycle their input. The alias methods near the
 * end forward to those helpers under other names. The class also starts gallery and camera
 * activities for a result and holds shared HTTP connection settings.
 */
package com.jalnotia.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.app.Activity;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import com.jalnotia.R;
import com.jalnotia.JalnoTiaApp;
import com.jalnotia.utils.common.BitmapLoader;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URI;
import java.net.URLConnection;

import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

/**
 * Image downloading and loading to memory. Decoded images are cached on the
 * sdcard to avoid re-fetching over the network.
 */
public final class ImageUtils {
	/**
	 * Read once, when the class is initialised, so the app context must already be set the first
	 * time this class is used; loadControlBitmap and the loadScaled methods depend on it.
	 */
	private static final Context appContext = JalnoTiaApp.getAppContext();
	/**
	 * Shared HTTP settings built once in the static block below: 20-second connect and read
	 * timeouts, redirects followed and stale-connection checks off. The registry knows only plain
	 * http on port 80.
	 */
	public static final HttpParams httpParams;
	public static final SchemeRegistry schemeRegistry;

	/**
	 * Lookup table for computeHash, filled on the first non-empty hash; crcTableReady records that
	 * the table is filled.
	 */
	private static long[] crcTable = new long[256];
	private static boolean crcTableReady = false;

	static {
		HttpParams params = new BasicHttpParams();
		HttpConnectionParams.setStaleCheckingEnabled(params, false);
		HttpConnectionParams.setConnectionTimeout(params, 20000);
		HttpConnectionParams.setSoTimeout(params, 20000);
		HttpClientParams.setRedirecting(params, true);
		HttpProtocolParams.setUserAgent(params,
				"Cooliris-ImageDownload");
		httpParams = params;
		SchemeRegistry registry = new SchemeRegistry();
		registry.register(new Scheme("http", PlainSocketFactory
				.getSocketFactory(), 80));
		schemeRegistry = registry;
	}

	/*
	 * Compute the sample size from minSideLength and a maximal pixel count of
	 * 1024 * 1024. minSideLength may be passed in as -1 to ignore it.
	 * 
	 * The result is rounded up to a power of 2, or to a multiple of 8 when it
	 * is larger than 8.
	 */
	private static int computeSampleSize(BitmapFactory.Options options,
			int minSideLength) {
		// Example with a 4000x3000 image and minSideLength 512 (what loadBitmap passes):
		// initialSize = ceil(sqrt(12,000,000 / 1,048,576)) = 4, the side ratios give min(7, 5) =
		// 5, 5 is not below 4 so it stays, and rounding up to a power of two gives 8.
		int initialSize = 1;
		double w = options.outWidth;
		double h = options.outHeight;
		int maxNumOfPixels = 1024 * 1024;
		// Use the smaller value when
		// minSideLength is disabled.
		initialSize = (int) Math.ceil(Math.sqrt(w * h / maxNumOfPixels));
		;
		int roundedSize;
		// With -1 the result always comes from initialSize: either 128 is below it and is raised
		// to it, or the else-if replaces 128 with it.
		if (minSideLength == -1) {
			roundedSize = 128;
		} else {
			int initialSizeW = (int) Math.floor(w / minSideLength);
			int initialSizeH = (int) Math.floor(h / minSideLength);
			roundedSize = Math.min(initialSizeW, initialSizeH);
		}

		// The pixel-count bound wins whenever the side ratio alone would leave more than about
		// 1024x1024 pixels.
		if (roundedSize < initialSize) {
			roundedSize = initialSize;
		} else if (minSideLength == -1) {
			roundedSize = initialSize;
		}

		if (roundedSize <= 8) {
			int k = 1;
			while (k < roundedSize) {
				k <<= 1;
			}
			roundedSize = k;
		} else {
			// Above 8, the size rounds up to a multiple of 8. For example, a 10000x8000 image with
			// 512 gives initialSize 9 and ratios min(19, 15) = 15, and (15 + 7) / 8 * 8 = 16.
			roundedSize = (roundedSize + 7) / 8 * 8;
		}
		return roundedSize;
	}

	/**
	 * Draws a scaled drawable resource through the shared BitmapLoader singleton, using the
	 * application context rather than one from the caller.
	 */
	public static Bitmap loadControlBitmap(int drawable, float size) {
		return BitmapLoader.getInstance().loadScaledBitmap(drawable, size, appContext);
	}

	/**
	 * Looks up the 1024 cache entry for a computeHash key. Key 0 means no cache, so nothing is
	 * read. RGB_565 uses 2 bytes per pixel instead of 4, and a missing file or any exception gives
	 * null.
	 */
	private static Bitmap loadCachedBitmap(long hash) {
		Bitmap result = null;
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inScaled = false;
			options.inPreferredConfig = Bitmap.Config.RGB_565;
			options.inDither = true;
			String cachePath = "";
			if (hash != 0) {
				cachePath = cachePath(hash, 1024);
				result = BitmapFactory.decodeFile(cachePath, options);
			}
		} catch (Exception e) {
		}
		return result;
	}

	/**
	 * Finds the media-store video rows whose DATA equals filePath and returns the MINI_KIND
	 * thumbnail of the last matching row. The query uses the context's resolver, while the
	 * thumbnail uses the resolver argument. A failed query returns the default icon, and no match
	 * returns null.
	 */
	public static Bitmap loadVideoThumbnail(Context context,
			ContentResolver resolver, String filePath) {
		ContentResolver cr = context.getContentResolver();
		String[] thumbColumns = new String[] { MediaStore.Video.Media.DATA,
				MediaStore.Video.Media._ID };
		String condition = MediaStore.Video.Media.DATA + " = ?";
		Cursor thumbCursor;
		try {
			thumbCursor = cr.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
					thumbColumns, condition, new String[] { filePath }, null);
		} catch (RuntimeException  e) {
			return (BitmapLoader.getInstance().loadBitmap(R.drawable.default_icon, context));
		}

		Bitmap thumbnail = null;
		if (null == thumbCursor || 0 == thumbCursor.getCount()) {
			if (null != thumbCursor)
				thumbCursor.close();
			
			return thumbnail;
		} else {
			int videoId = 0;
			String videoPath = "";
			if (thumbCursor.moveToFirst()) {
				int idCol = thumbCursor
						.getColumnIndex(MediaStore.Video.Media._ID);
				int pathCol = thumbCursor
						.getColumnIndex(MediaStore.Video.Media.DATA);

				do {
					videoId = thumbCursor.getInt(idCol);
					videoPath = thumbCursor.getString(pathCol);
				} while (thumbCursor.moveToNext());
			}
			thumbCursor.close();

			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inDither = false;
			options.inPreferredConfig = Bitmap.Config.RGB_565;
			thumbnail = MediaStore.Video.Thumbnails.getThumbnail(resolver,
					videoId, MediaStore.Video.Thumbnails.MINI_KIND, options);

			return thumbnail;
		}
	}

	/**
	 * Paths starting with content or file are opened through the context's content resolver, and
	 * any other path is opened as a URL. The method throws FileNotFoundException when the resolver
	 * cannot open the path, but returns null when a URL fails to open or the data cannot be
	 * decoded.
	 */
	public final static Bitmap loadBitmap(Context context, String filePath)
			throws FileNotFoundException {

		// Decode the image with the correct downsampling to match the
		// resolution requested.
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inScaled = false;
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		options.inDither = true;
		boolean isLocal = false;

		// content URIs keep key 0, so they are never read from or written to the cache.
		long key = 0;
		if (!filePath.startsWith("content")) {
			key = computeHash(filePath);
		}
		Bitmap result = loadCachedBitmap(key);
		if (result == null) {

			if (filePath.startsWith("content") || filePath.startsWith("file://"))
				isLocal = true;

			BufferedInputStream istream;
			if (!filePath.startsWith("content") && !filePath.startsWith("file")) {
				istream = openStream(filePath);
			} else {
				istream = new BufferedInputStream(context.getContentResolver()
						.openInputStream(Uri.parse(filePath)), 16 * 1024);
			}

			// Decode image size first to determine sampling
			if (istream != null) {
				BitmapFactory.Options metadata = new BitmapFactory.Options();
				metadata.inJustDecodeBounds = true;
				// A bounds-only decode fills outWidth and outHeight without allocating pixels. It
				// consumes the stream, which is why the stream is closed and the source is opened
				// again for the real decode.
				BitmapFactory.decodeStream(istream, null, metadata);
				closeQuietly(istream);
				// Here minSideLength is 512, so a 4000x3000 source decodes at sample 8, about
				// 500x375.
				options.inSampleSize = computeSampleSize(metadata, Math.min(
						1024, 1024) / 2);
				// Decode the bitmap with inSampleSize set
				if (!filePath.startsWith("content") && !filePath.startsWith("file")) {
					istream = openStream(filePath);
				} else {
					istream = new BufferedInputStream(context.getContentResolver()
							.openInputStream(Uri.parse(filePath)), 16 * 1024);
				}
				if (istream != null) {
					options.inDither = false;
					options.inJustDecodeBounds = false;
					BitmapTimeoutThread timeoutThread = new BitmapTimeoutThread(
							"BitmapTimeoutThread", options);
					timeoutThread.start();
					result = BitmapFactory.decodeStream(istream, null, options);
					closeQuietly(istream);
				}
			}
			// Save it to the local cache directory
			if ((options.inSampleSize > 1 || !isLocal) && result != null) {
				// Saved only when downsampled or fetched remotely, under the size 1024 that
				// loadCachedBitmap looks up.
				String cachePath = cachePath(key, 1024);
				if (result != null && cachePath != null && key != 0L) {
					// Compress to JPEG output stream.
					FileOutputStream saveFileStream = null;
					try {
						File saveFile = new File(cachePath);
						saveFile.createNewFile();
						saveFileStream = new FileOutputStream(
								saveFile);
						BufferedOutputStream bufferedOut = new BufferedOutputStream(
								saveFileStream, 16 * 1024);
						// JPEG at quality 80 stores no alpha, matching the RGB_565 decode. A false
						// return or any exception deletes the file, so no partial entry is left
						// for loadCachedBitmap to read.
						boolean written = result.compress(Bitmap.CompressFormat.JPEG, 80, bufferedOut);
						bufferedOut.flush();
						bufferedOut.close();
						saveFileStream.close();
						if (!written)
							saveFile.delete();
					} catch (Exception e) {
						closeQuietly(saveFileStream);
						new File(cachePath).delete();
					}
				}
			}
		}
		return result;
	}

	/**
	 * Returns a new ARGB_8888 bitmap with transparent corners of radius pixels and does not
	 * recycle the input.
	 */
	public static Bitmap toRoundedCorners(Bitmap bitmap, int pixels) {
		// 取得图片的宽和高
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		// 创建一个图片大小的透明背景
		Bitmap roundBitmap = Bitmap.createBitmap(width, height,
				Bitmap.Config.ARGB_8888);
		// 将创建的透明背景Bitmap传递给一个新画布
		Canvas canvas = new Canvas(roundBitmap);
		// Only the opacity of this fill matters: with SRC_IN, the later bitmap draw keeps source
		// pixels only where the round rect was painted.
		final int color = 0xff424242;
		final Paint paint = new Paint();
		// 将传递过来的图片大小定为一个矩形
		final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		final RectF rectF = new RectF(rect);
		final float roundPx = pixels;

		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(color);
		// 画一个圆角矩形
		canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
		// 关键代码，设置两张图的相交模式（取前一张图）
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		// 将传递过来的图片画在画布上
		canvas.drawBitmap(bitmap, rect, rect, paint);
		return roundBitmap;
	}

	/**
	 * Crops to the target size and always recycles b, unless b itself is what comes back.
	 */
	public static Bitmap cropCenter(Bitmap b, int dstWidth, int dstHeight) {
		return cropCenterRecycling(b, dstWidth, dstHeight, true);
	}

	/**
	 * Fills exactly dstWidth x dstHeight. If the source is smaller than the target on either side,
	 * it is drawn unscaled and centred on a transparent canvas. Otherwise it is scaled until one
	 * side matches the target and the other is at least as large, and then it is centre-cropped.
	 */
	public static Bitmap cropCenterRecycling(Bitmap b, int dstWidth,
			int dstHeight, boolean recycle) {
		Bitmap output;
		if (b == null) {
			output = null;
		} else {
			float scale;
			if (b.getWidth() < b.getHeight()) {
				scale = (float) dstWidth / b.getWidth();
			} else {
				scale = (float) dstHeight / b.getHeight();
			}
			Matrix m = new Matrix();
			m.setScale(scale, scale);

			// 源图片是否尺寸小于要处理的尺寸.
			int diffWidth = b.getWidth() - dstWidth;
			int diffHeight = b.getHeight() - dstHeight;
			if (diffWidth < 0 || diffHeight < 0) {

				// 建立底图.
				output = Bitmap.createBitmap(dstWidth, dstHeight,
						Bitmap.Config.ARGB_8888);
				Canvas canvas = new Canvas(output);
				// 源图片在底图中绘制的开始坐标.
				int x = Math.max(0, diffWidth / 2);
				int y = Math.max(0, diffHeight / 2);
				// 源图片不大于要处理的尺寸时，用源图片的尺寸.
				int right = Math.min(dstWidth, b.getWidth()) + x;
				int bottom = Math.min(dstHeight, b.getHeight()) + y;
				// 要在底图中显示的源图片范围.
				final Rect srcR = new Rect(x, y, right, bottom);
				// 源图片在底图中的居中的范围.
				diffWidth = dstWidth - srcR.width();
				diffHeight = dstHeight - srcR.height();
				x = diffWidth / 2;
				y = diffHeight / 2;
				right = dstWidth - x;
				bottom = dstHeight - y;
				final Rect dstR = new Rect(x, y, right, bottom);
				canvas.drawBitmap(b, srcR, dstR, null);
			} else {

				float oldD = (float) b.getWidth() / b.getHeight();
				float newD = (float) dstWidth / dstHeight;
				// Example with a 400x300 source into 200x200: the source is wider (1.33 > 1), so
				// it is scaled by 200/300 to about 267x200 and then cut from x = 33. Scales from
				// 0.9 to 1 skip the resize, and the unscaled source is centre-cropped instead.
				if (oldD > newD) {
					float newScale = (float) dstHeight / b.getHeight();
					if (newScale >= 0.9f && newScale <= 1f) {
						m = null;
					} else {
						m.setScale(newScale, newScale);
					}

				} else {
					float newScale = (float) dstWidth / b.getWidth();
					if (newScale >= 0.9f && newScale <= 1f) {
						m = null;
					} else {
						m.setScale(newScale, newScale);
					}
				}
				Bitmap tmp = m != null ? Bitmap.createBitmap(b, 0, 0, b
						.getWidth(), b.getHeight(), m, true) : b;
				int x = Math.max(0, tmp.getWidth() - dstWidth);
				int y = Math.max(0, tmp.getHeight() - dstHeight);
				output = Bitmap.createBitmap(tmp, x / 2, y / 2, dstWidth,
						dstHeight);
				// The scaled copy exists only when m was set; b itself is left to the recycle flag
				// below.
				if (tmp != b) {
					tmp.recycle();
				}
			}
			// When createBitmap hands back b itself (no resize, and a crop covering all of b), b
			// is kept because it is the result.
			if (recycle && output != b) {
				b.recycle();
			}
		}
		return output;
	}

	/**
	 * Downsamples a content URI by height only, with inSampleSize = outHeight / maxSize truncated.
	 * For example, 2000 / 600 = 3, and a source shorter than maxSize gives 0, which is raised to
	 * 1. The method returns null when the URI cannot be opened, when decoding fails or after
	 * running out of memory.
	 */
	public static Bitmap loadScaledUri(Uri uri, float maxSize) {
		Bitmap sourced = null;
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;

			InputStream boundsStream = appContext.getContentResolver()
					.openInputStream(uri);
			// With inJustDecodeBounds set, this call returns null and only fills the options, so
			// sourced stays null until the second decode.
			sourced = BitmapFactory.decodeStream(boundsStream, null, options);
			closeQuietly(boundsStream);
			options.inSampleSize = (int) (options.outHeight / maxSize);
			if (options.inSampleSize <= 0) {
				options.inSampleSize = 1;
			}
			options.inJustDecodeBounds = false;
			InputStream dataStream = appContext.getContentResolver()
					.openInputStream(uri);
			try {
				sourced = BitmapFactory.decodeStream(dataStream, null, options);
			} finally {
				closeQuietly(dataStream);
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (OutOfMemoryError e) {
			Log.e("getThumbnail", "Exception loading image", e);
			// After running out of memory, the method requests a collection and then calls
			// Runtime's declared runFinalization(boolean) by reflection to run pending finalizers
			// now. Reflection failures are only logged, and no retry follows.
			System.gc();
			try { // run finalization synchronously
				Method runFinalization = Runtime.class
						.getDeclaredMethod("runFinalization", boolean.class);
				runFinalization.setAccessible(true);
				runFinalization.invoke(Runtime.getRuntime(), true);
			} catch (SecurityException se) {
				Log.e("error", se.getMessage(), se);
			} catch (NoSuchMethodException nse) {
				Log.e("error", nse.getMessage(), nse);
			} catch (IllegalArgumentException ie) {
				Log.e("error", ie.getMessage(), ie);
			} catch (IllegalAccessException iae) {
				Log.e("error", iae.getMessage(), iae);
			} catch (InvocationTargetException ite) {
				Log.e("error", ite.getMessage(), ite);
			}
		}
		return sourced;
	}

	/**
	 * Uses the same height-based sampling as loadScaledUri, but reads from a file path. decodeFile
	 * returns null instead of throwing for a missing or undecodable file; the sample then falls
	 * back to 1 and the second decode also returns null.
	 */
	public static Bitmap loadScaledFile(File file, float maxSize) {
		Bitmap sourced = null;
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			sourced = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
			options.inSampleSize = (int) (options.outHeight / maxSize);
			if (options.inSampleSize <= 0) {
				options.inSampleSize = 1;
			}
			options.inJustDecodeBounds = false;
			sourced = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
		} catch (OutOfMemoryError e) {
			Log.e("getThumbnail", "Exception loading image", e);
			System.gc();
			try { // run finalization synchronously
				Method runFinalization = Runtime.class
						.getDeclaredMethod("runFinalization",
								new Class[] { boolean.class });
				runFinalization.setAccessible(true);
				runFinalization.invoke(Runtime.getRuntime(), true);
			} catch (SecurityException se) {
				Log.e("error", se.getMessage(), se);
			} catch (NoSuchMethodException nse) {
				Log.e("error", nse.getMessage(), nse);
			} catch (IllegalArgumentException ie) {
				Log.e("error", ie.getMessage(), ie);
			} catch (IllegalAccessException iae) {
				Log.e("error", iae.getMessage(), iae);
			} catch (InvocationTargetException ite) {
				Log.e("error", ite.getMessage(), ite);
			}
		}
		return sourced;
	}

	/**
	 * Malformed input or any connection failure is printed and gives null, which loadBitmap treats
	 * as no image. This method does not use the shared httpParams, so their timeouts do not apply
	 * here.
	 */
	private static final BufferedInputStream openStream(String filePath) {
		BufferedInputStream stream;
		try {
			URLConnection con;
			con = new URI(filePath).toURL().openConnection();
			con.connect();
			InputStream input = con.getInputStream();
			if (input == null)
				return null;
			stream = new BufferedInputStream(input, 4096);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return stream;
	}

	/**
	 * Closes without complaint: a null argument is accepted and an IOException is swallowed.
	 */
	private static void closeQuietly(Closeable c) {
		if (c == null)
			return;
		try {
			c.close();
		} catch (IOException e) {
		}
	}

	/**
	 * Builds the cache file name from the key and size; for example, key 123 and size 1024 end in
	 * hires-image-cache123_1024.cache, and a negative key adds a minus sign. The directory is not
	 * created here.
	 */
	private static String cachePath(long key, int targetSize) {
		String hiresPath = Environment.getExternalStorageDirectory()
				+ "/Android/data/com.jalnotia/cache/hires-image-cache";

		return hiresPath + key + "_" + targetSize + ".cache";
	}

	/**
	 * PNG is lossless, so quality 100 has no effect. Returns the result of compress, or false when
	 * the file cannot be opened or written.
	 */
	public static boolean saveAsPng(File file, Bitmap bitmap) {
		boolean flag = false;
		try {
			FileOutputStream fos = new FileOutputStream(file);
			flag = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
			fos.flush();
			fos.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return flag;
	}

	/**
	 * Compresses before the optional recycle, because a recycled bitmap can no longer be encoded.
	 */
	public static byte[] toPngBytes(Bitmap bitmap, boolean isRecycled) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
		if (isRecycled)
			bitmap.recycle();
		byte[] bts = baos.toByteArray();
		try {
			baos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bts;
	}

	// 64-bit CRC of the string, used as the cache key; 0 for null or empty
	private static long computeHash(String s) {
		long hash;
		if (s == null || s.length() == 0) {
			hash = 0;
		} else {
			// Builds the 256-entry table once: each byte value is shifted right eight times, and
			// the fixed polynomial is XOR-ed in whenever the low bit was 1.
			if (!crcTableReady) {
				for (int n = 0; n < 256; n++) {
					long crc = n;
					for (int i = 0; i < 8; i++) {
						if ((crc & 1) != 0)
							crc = (crc >> 1) ^ (0x95AC9329AC4BC9B5L);
						else
							crc = crc >> 1;
					}
					crcTable[n] = crc;
				}
				crcTableReady = true;
			}
			// Starts with all bits set. Each character is XOR-ed into the low byte to pick a table
			// entry, and that entry is XOR-ed with the hash shifted right by 8 bits. Only the low
			// 8 bits of a char reach the index, and >> keeps the sign bit.
			hash = -1;
			int len = s.length();
			for (int i = 0; i < len; i++) {
				char c = s.charAt(i);
				hash = crcTable[(((int) hash) ^ c) & 0xff] ^ (hash >> 8);
			}
		}
		return hash;
	}

	/**
	 * Rotates about the centre into a new bitmap and recycles b when a new bitmap was made, so
	 * callers must use only the return value. Degrees 0, a null b or an out-of-memory error return
	 * b unchanged.
	 */
	public static Bitmap rotate(Bitmap b, int degrees) {
		if (degrees != 0 && b != null) {
			Matrix m = new Matrix();
			m.setRotate(degrees, (float) b.getWidth() / 2,
					(float) b.getHeight() / 2);
			try {
				Bitmap b2 = Bitmap.createBitmap(b, 0, 0, b.getWidth(),
						b.getHeight(), m, true);
				if (b != b2) {
					b.recycle();
					b= b2;
				}
			} catch (OutOfMemoryError ex) {
				// 出现内存不足异常时，返回原始的bitmap对象.
				Log.d("ImageUtils#rotate", "这你懂的");
			}
		}
		return b;
	}

	// ---- the same work under the names the screens call it --------------------------------

	public static byte[] toByteArray(Bitmap bitmap, boolean recycle) {
		return toPngBytes(bitmap, recycle);
	}

	/**
	 * Despite the name, this centre-crops to exactly width x height through cropCenterRecycling,
	 * and it draws small sources unscaled.
	 */
	public static Bitmap scale(Bitmap b, int width, int height, boolean recycle) {
		return cropCenterRecycling(b, width, height, recycle);
	}

	public static Bitmap scaleBitmap(Bitmap b, int width, int height, boolean recycle) {
		return cropCenterRecycling(b, width, height, recycle);
	}

	public static Bitmap roundCorners(Bitmap bitmap, int pixels) {
		return toRoundedCorners(bitmap, pixels);
	}

	public static Bitmap rotateBitmap(Bitmap b, int degrees) {
		return rotate(b, degrees);
	}

	/**
	 * maxSize is widened to float, and sampling follows the height rule of loadScaledUri.
	 */
	public static Bitmap decodeBitmap(Uri uri, int maxSize) {
		return loadScaledUri(uri, maxSize);
	}

	/** The picture at the address; null when it cannot be read. */
	public static Bitmap getBitmapFromUri(Context context, String url) {
		// Only FileNotFoundException, raised when the resolver cannot open a content or file path,
		// becomes null; runtime exceptions still propagate.
		try {
			return loadBitmap(context, url);
		} catch (FileNotFoundException e) {
			return null;
		}
	}

	public static Bitmap loadScaledBitmap(Context context, String url, int longSide, int shortSide)
			throws IOException, java.net.URISyntaxException {
		// Forwards to the ImageUtils in the common package, a different class with the same simple
		// name, so its exceptions pass straight through.
		return com.jalnotia.utils.common.ImageUtils.loadScaledBitmap(context, url, longSide, shortSide);
	}

	/** The gallery's photo picker; the choice comes back under 5444. */
	public static void choosePhoto(Activity activity) {
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setType("image/*");
		activity.startActivityForResult(intent, 5444);
	}

	/** The gallery's video picker; the choice comes back under 5445. */
	public static void chooseVideo(Activity activity) {
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setType("video/*");
		activity.startActivityForResult(intent, 5445);
	}

	/** The camera's video recorder; the recording comes back under 5446. */
	public static void takeVideo(Activity activity) {
		activity.startActivityForResult(new Intent(MediaStore.ACTION_VIDEO_CAPTURE), 5446);
	}
}
