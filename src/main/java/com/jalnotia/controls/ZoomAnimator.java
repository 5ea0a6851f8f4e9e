package com.jalnotia.controls;

import android.os.SystemClock;

/**
 * Animates the zoom of a TouchImageView from one scale to another over 300 ms.
 */
final class ZoomAnimator {
	private static final long DURATION = 300;
	final TouchImageView view;
	private float fromScale = 1f;
	private float toScale = 1f;
	private float currentScale = 1f;
	private long startTime = -1;
	private boolean running;

	ZoomAnimator(TouchImageView view) {
		this.view = view;
	}

	final void setScaleRange(float from, float to) {
		fromScale = from;
		toScale = to;
		currentScale = from;
	}

	final void prepare() {
		startTime = -1;
		running = false;
	}

	final void start() {
		startTime = SystemClock.uptimeMillis();
		running = true;
	}

	/** Works out the scale at time now; false when no zoom is running. */
	final boolean computeScale(long now) {
		if (!running) {
			return false;
		}
		float t = Math.min(1f, (now - startTime) / (float) DURATION);
		currentScale = fromScale + (toScale - fromScale) * TouchImageView.interpolator.getInterpolation(t);
		if (t >= 1f) {
			running = false;
		}
		return true;
	}

	final float getCurrentScale() {
		return currentScale;
	}

	final void reset() {
		running = false;
		startTime = -1;
	}
}
