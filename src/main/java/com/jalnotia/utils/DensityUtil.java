/*
 * Converts dp to pixels by multiplying by the system display density; every overload ends in
 * dpToPx(float). Results are not rounded, so at a density of 2.0, 16 dp gives 32.0f, and 1.5 gives
 * 24.0f.
 */
package com.jalnotia.utils;

import android.content.res.Resources;

/**
 * dp to pixel conversion with the screen's density.
 */
public class DensityUtil {

	/**
	 * Protected so that DensityUtils can extend this class.
	 */
	protected DensityUtil() {
	}

	public static float dpToPx(final float dp) {
		// Resources.getSystem() gives the system's display metrics, so no Context is needed.
		return dp * Resources.getSystem().getDisplayMetrics().density;
	}

	public static float dpToPx(final int dp) {
		return dpToPx((float) dp);
	}

	public static float dipToPx(final float dp) {
		return dpToPx(dp);
	}

	public static float dipToPx(final int dp) {
		return dpToPx((float) dp);
	}

	public static float dip2px(final float dp) {
		return dpToPx(dp);
	}

	public static float dip2px(final int dp) {
		return dpToPx((float) dp);
	}

	public static float dp2px(final float dp) {
		return dpToPx(dp);
	}

	public static float dp2px(final int dp) {
		return dpToPx((float) dp);
	}

	/**
	 * Only a float form exists, so an int argument is widened to float.
	 */
	public static float dp(final float dp) {
		return dpToPx(dp);
	}
}
