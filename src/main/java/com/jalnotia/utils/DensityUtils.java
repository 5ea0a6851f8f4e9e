package com.jalnotia.utils;

/**
 * dp to pixel conversion with the screen's density: the same as DensityUtil, under this name.
 */
public final class DensityUtils extends DensityUtil {

	private DensityUtils() {
	}
}
