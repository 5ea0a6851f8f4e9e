/*
 * Passes every request to the shared BitmapCache, raw or width-scaled, so bitmaps are the same
 * objects the cache hands out and clear empties the cache for all its users. The loader keeps no
 * state of its own.
 */
package com.jalnotia.utils.common;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Bitmaps of the app's own drawables, from the shared BitmapCache.
 */
public class BitmapLoader {

	private static BitmapLoader instance;

	public static synchronized BitmapLoader getInstance() {
		if (instance == null) {
			instance = new BitmapLoader();
		}
		return instance;
	}

	/**
	 * Same entry as BitmapCache.getRawBitmap, so the plain getters below all return one bitmap per
	 * resource.
	 */
	public Bitmap getBitmap(final int resId, final Context context) {
		return BitmapCache.getInstance().getRawBitmap(resId, context);
	}

	public Bitmap loadBitmap(final int resId, final Context context) {
		return getBitmap(resId, context);
	}

	/** The drawable scaled to the given width. */
	public Bitmap loadScaledBitmap(final int resId, final float width, final Context context) {
		// The float width is truncated, so 99.9 becomes 99 and shares that entry.
		return BitmapCache.getInstance().getScaledBitmap(resId, (int) width, context);
	}

	public Bitmap decodeResource(final int resId, final Context context) {
		return getBitmap(resId, context);
	}

	public Bitmap loadResource(final int resId, final Context context) {
		return getBitmap(resId, context);
	}

	public Bitmap decodeBitmap(final int resId, final Context context) {
		return getBitmap(resId, context);
	}

	public Bitmap getScaledBitmap(final int resId, final int width, final Context context) {
		return BitmapCache.getInstance().getScaledBitmap(resId, width, context);
	}

	public Bitmap decodeScaledResource(final int resId, final int width, final Context context) {
		return BitmapCache.getInstance().getScaledBitmap(resId, width, context);
	}

	/** The drawable scaled to the given height, keeping its proportions. */
	public Bitmap loadByHeight(final int resId, final int height, final Context context) {
		final Bitmap raw = getBitmap(resId, context);
		// The height becomes a width by the source ratio and is cached under it: 300x200 at height
		// 100 gives width 150. Rounding twice can lose a pixel: height 99 gives width 148, then
		// 200*148/300 = 98.
		final int width = Math.max(1, raw.getWidth() * Math.max(1, height) / Math.max(1, raw.getHeight()));
		return BitmapCache.getInstance().getScaledBitmap(resId, width, context);
	}

	/** An avatar: the picture cut round. */
	public Bitmap toAvatar(final Bitmap bitmap) {
		// Null gives null rather than failing in toRoundedBitmap.
		return bitmap == null ? null : BitmapCache.toRoundedBitmap(bitmap);
	}

	public void clear() {
		BitmapCache.getInstance().clear();
	}

	public Bitmap load(final int resId, final int width, final Context context) {
		return BitmapCache.getInstance().getScaledBitmap(resId, width, context);
	}

	public Bitmap load(final int resId, final Context context) {
		return getBitmap(resId, context);
	}

	/** The bitmap shown while an image loads or when it fails. */
	public Bitmap getDefaultCallback(final int resId, final Context context) {
		return getBitmap(resId, context);
	}
}
