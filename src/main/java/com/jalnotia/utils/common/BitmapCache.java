/*
 * Keeps two maps on one shared instance: decoded drawables by resource id, and width-scaled copies
 * keyed by id and width, each rebuilt when missing or recycled. Scaled entries are made from raw
 * ones, so clear empties both. decode and toRoundedBitmap are static and keep nothing.
 */
package com.jalnotia.utils.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;

/**
 * Bitmaps of the app's own drawables, decoded once and kept by resource id.
 */
public class BitmapCache {

	private static BitmapCache instance;

	private final SparseArray<Bitmap> raw = new SparseArray<Bitmap>();
	private final java.util.HashMap<String, Bitmap> scaled = new java.util.HashMap<String, Bitmap>();

	public static synchronized BitmapCache getInstance() {
		if (instance == null) {
			instance = new BitmapCache();
		}
		return instance;
	}

	/** The drawable as a bitmap; a drawable that is no image (a shape) is drawn at its own size. */
	public static Bitmap decode(final Context context, final int resId) {
		// Gives null for drawables that are not image files, such as XML shapes, and those are
		// drawn instead.
		final Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
		if (bitmap != null) {
			return bitmap;
		}
		final Drawable d = context.getResources().getDrawable(resId);
		// A drawable without an intrinsic size reports -1, so it is drawn into a bitmap one pixel
		// wide or high on that side.
		final int w = d.getIntrinsicWidth() > 0 ? d.getIntrinsicWidth() : 1;
		final int h = d.getIntrinsicHeight() > 0 ? d.getIntrinsicHeight() : 1;
		final Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		d.setBounds(0, 0, w, h);
		d.draw(new Canvas(b));
		return b;
	}

	public synchronized Bitmap getRawBitmap(final int resId, final Context context) {
		Bitmap b = raw.get(resId);
		// A bitmap recycled elsewhere is decoded again, not handed out.
		if (b == null || b.isRecycled()) {
			b = decode(context, resId);
			raw.put(resId, b);
		}
		return b;
	}

	public Bitmap getBitmap(final int resId, final Context context) {
		return getRawBitmap(resId, context);
	}

	public Bitmap getResourceBitmap(final int resId, final Context context) {
		return getRawBitmap(resId, context);
	}

	/** The drawable scaled to the given width, keeping its proportions. */
	public synchronized Bitmap getScaledBitmap(final int resId, final int width, final Context context) {
		// Resource 7 at width 120 gives the key "7/120", so each width is its own entry.
		final String key = resId + "/" + width;
		Bitmap b = scaled.get(key);
		if (b == null || b.isRecycled()) {
			final Bitmap src = getRawBitmap(resId, context);
			final int w = Math.max(1, width);
			// Integer math keeps the ratio: 300x200 at width 120 gives 200*120/300 = 80. The
			// max(1, …) guards stop a zero size or a zero divisor.
			final int h = Math.max(1, src.getHeight() * w / Math.max(1, src.getWidth()));
			b = Bitmap.createScaledBitmap(src, w, h, true);
			scaled.put(key, b);
		}
		return b;
	}

	public synchronized void clear() {
		raw.clear();
		scaled.clear();
	}

	/** A round copy of the bitmap, cut to the circle in its centre. */
	public static Bitmap toRoundedBitmap(final Bitmap bitmap) {
		final int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
		final Bitmap out = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		final Canvas canvas = new Canvas(out);
		final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		canvas.drawOval(new RectF(0, 0, size, size), paint);
		// Set after the oval is drawn: SRC_IN keeps the bitmap only inside the oval, leaving the
		// corners transparent.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		// A 300x200 bitmap gives size 200, left 50 and top 0, cutting out the centre square.
		final int left = (bitmap.getWidth() - size) / 2;
		final int top = (bitmap.getHeight() - size) / 2;
		canvas.drawBitmap(bitmap, new Rect(left, top, left + size, top + size), new Rect(0, 0, size, size), paint);
		return out;
	}
}
