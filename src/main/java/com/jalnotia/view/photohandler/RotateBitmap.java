/*
 * Pairs a bitmap with a rotation in degrees and derives the rotated width, rotated height and
 * drawing matrix from them. Each value is recomputed on every call.
 */
package com.jalnotia.view.photohandler;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public final class RotateBitmap {
	private Bitmap bitmap = null;
	private int rotation = 0;

	public RotateBitmap(final Bitmap bitmap) {
		this.bitmap = bitmap;
		this.rotation = 0;
	}

	public final int getRotation() {
		return this.rotation;
	}

	public final void setRotation(final int rotation) {
		this.rotation = rotation;
	}

	public final void setBitmap(final Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public final Bitmap getBitmap() {
		return this.bitmap;
	}

	/**
	 * Moves the bitmap's center to the origin, rotates it, then moves it to the center of the
	 * rotated bounds. A 100x50 bitmap at 90 degrees is translated by (-50,-25), rotated, then
	 * translated by (25,50).
	 */
	public final Matrix getRotateMatrix() {
		Matrix m = new Matrix();

		if (this.rotation != 0) {
			m.preTranslate(-this.bitmap.getWidth() / 2, -this.bitmap.getHeight() / 2);
			m.postRotate(this.rotation);
			m.postTranslate(getRotatedWidth() / 2, getRotatedHeight() / 2);
		}

		return m;
	}

	public final int getRotatedHeight() {
		return this.isRotatedOdd() ? this.bitmap.getWidth() : this.bitmap.getHeight();
	}

	public final int getRotatedWidth() {
		return this.isRotatedOdd() ? this.bitmap.getHeight() : this.bitmap.getWidth();
	}

	/**
	 * Uses integer division, so 90 and 270 count as odd, while 180 and 45 do not.
	 */
	private boolean isRotatedOdd() {
		return ((this.rotation / 90) % 2) != 0;
	}
}
