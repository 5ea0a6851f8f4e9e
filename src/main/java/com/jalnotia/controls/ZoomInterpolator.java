package com.jalnotia.controls;

import android.view.animation.Interpolator;

/**
 * Eases out: fast at first, slowing to the end.
 */
final class ZoomInterpolator implements Interpolator {
	@Override
	public final float getInterpolation(float t) {
		float r = 1f - t;
		return 1f - r * r * r;
	}
}
