/*
 * Converts dp to pixels with the system display density, so 10 dp at density 2.0 gives 20.0; the
 * double, float and int forms and dipToPx all compute that same product.
 */
package com.jalnotia.utils.common;

import android.content.res.Resources;

/**
 * Small helpers: dp to pixel conversion with the screen's density.
 */
public final class MiscUtils {

	private MiscUtils() {
	}

	public static float dpToPx(final double dp) {
		return (float) (dp * Resources.getSystem().getDisplayMetrics().density);
	}

	public static float dpToPx(final float dp) {
		return dp * Resources.getSystem().getDisplayMetrics().density;
	}

	public static float dpToPx(final int dp) {
		return dpToPx((float) dp);
	}

	public static float dipToPx(final float dp) {
		return dpToPx(dp);
	}
}
