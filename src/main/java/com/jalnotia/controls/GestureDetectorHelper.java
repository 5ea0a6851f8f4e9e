package com.jalnotia.controls;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Taps on a TouchImageView: a single tap goes to its tap listener, a double tap zooms in to 2x at
 * the tapped point, or back to the whole picture when already zoomed.
 */
final class GestureDetectorHelper extends GestureDetector.SimpleOnGestureListener {
	final TouchImageView view;
	private final GestureDetector detector;

	GestureDetectorHelper(TouchImageView view) {
		this.view = view;
		this.detector = new GestureDetector(view.getContext(), this);
	}

	final boolean onTouchEvent(MotionEvent event) {
		return detector.onTouchEvent(event);
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		if (view.tapListener != null) {
			view.tapListener.onTap();
		}
		return true;
	}

	@Override
	public boolean onDoubleTap(MotionEvent e) {
		if (view.image == null) {
			return false;
		}
		if (view.image.getScaleX() > 1.01f) {
			TouchImageView.resetZoomTo(view, view.getWidth() / 2f, view.getHeight() / 2f);
		} else {
			view.onScale(e.getX(), e.getY(), 2f);
			view.snapToBounds();
			view.invalidate();
		}
		return true;
	}
}
