/*
 * Captures a view, a rotated bitmap and an animate flag, so that setImageRotateBitmapResetBase can
 * be called with them later from whatever runs this Runnable.
 */
package com.jalnotia.view.photohandler;

final class ResetBaseRunnable implements Runnable {

	final ImageViewTouchBase view;

	private final RotateBitmap bitmap;
	private final boolean animate;

	ResetBaseRunnable(final ImageViewTouchBase view, final RotateBitmap bitmap, final boolean animate) {
		this.view = view;
		this.bitmap = bitmap;
		this.animate = animate;
	}

	@Override
	public final void run() {
		view.setImageRotateBitmapResetBase(bitmap, animate);
	}
}
