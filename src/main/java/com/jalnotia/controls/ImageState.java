/*
 * Holds the placement of a bitmap inside a TouchImageView as a centre in view pixels plus a zoom
 * per axis on top of a fit scale. Every edge is derived from the centre and half the scaled size,
 * so moving or scaling only changes the centre and scale fields. The centre stays NaN until the
 * view has a size, and until then the getters fall back to the view's middle.
 */
package com.jalnotia.controls;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * The bitmap of a TouchImageView with its centre and zoom. At scale 1 the bitmap fits the view.
 */
final class ImageState {
	final TouchImageView view;
	private final Bitmap bitmap;
	private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
	private final RectF dst = new RectF();
	private float centerX = Float.NaN;
	private float centerY = Float.NaN;
	private float scaleX = 1f;
	private float scaleY = 1f;
	private float baseScale = 1f;

	ImageState(TouchImageView view, Bitmap bitmap) {
		this.view = view;
		this.bitmap = bitmap;
		update();
	}

	/** Takes the view's current size: the fitting scale, and the centre on first use. */
	final void update() {
		int w = view.getWidth();
		int h = view.getHeight();
		if (bitmap != null && w > 0 && h > 0) {
			// The smaller ratio wins so the whole bitmap fits: a 200x100 bitmap in a 400x400 view
			// gives min(2, 4) = 2, filling the width.
			baseScale = Math.min((float) w / bitmap.getWidth(), (float) h / bitmap.getHeight());
			if (Float.isNaN(centerX)) {
				centerX = w / 2f;
				centerY = h / 2f;
			}
		}
	}

	private float halfWidth() {
		return bitmap == null ? 0 : bitmap.getWidth() * baseScale * scaleX / 2f;
	}

	private float halfHeight() {
		return bitmap == null ? 0 : bitmap.getHeight() * baseScale * scaleY / 2f;
	}

	final float getCenterX() {
		return Float.isNaN(centerX) ? view.getWidth() / 2f : centerX;
	}

	final float getCenterY() {
		return Float.isNaN(centerY) ? view.getHeight() / 2f : centerY;
	}

	final float getLeft() {
		return getCenterX() - halfWidth();
	}

	final float getRight() {
		return getCenterX() + halfWidth();
	}

	final float getTop() {
		return getCenterY() - halfHeight();
	}

	final float getBottom() {
		return getCenterY() + halfHeight();
	}

	final float getScaleX() {
		return scaleX;
	}

	final float getScaleY() {
		return scaleY;
	}

	final int getViewWidth() {
		return view.getWidth();
	}

	final int getViewHeight() {
		return view.getHeight();
	}

	final boolean contains(float x, float y) {
		return x >= getLeft() && x <= getRight() && y >= getTop() && y <= getBottom();
	}

	/** Scales around (focusX, focusY), which stays where it is on screen. */
	final void scaleAt(float focusX, float focusY, float factorX, float factorY) {
		// Keeps the focus point fixed on screen: with centre 100, focus 150 and factor 2, the new
		// centre is 150 + (100 - 150) * 2 = 50.
		centerX = focusX + (getCenterX() - focusX) * factorX;
		centerY = focusY + (getCenterY() - focusY) * factorY;
		scaleX *= factorX;
		scaleY *= factorY;
	}

	final void setPositionAndScale(float x, float y, float newScaleX, float newScaleY) {
		centerX = x;
		centerY = y;
		scaleX = newScaleX;
		scaleY = newScaleY;
	}

	/** Moves the centre; false when it is already there. */
	final boolean moveTo(float x, float y) {
		// Exact float comparison; an equal position leaves the fields untouched.
		if (x == getCenterX() && y == getCenterY()) {
			return false;
		}
		centerX = x;
		centerY = y;
		return true;
	}

	final void draw(Canvas canvas) {
		// Drawing a recycled bitmap throws, so nothing is drawn once it is recycled.
		if (bitmap == null || bitmap.isRecycled()) {
			return;
		}
		dst.set(getLeft(), getTop(), getRight(), getBottom());
		// A null source rectangle draws the whole bitmap, stretched into dst.
		canvas.drawBitmap(bitmap, null, dst, paint);
	}
}
