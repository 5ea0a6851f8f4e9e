package com.jalnotia.utils.common;

import com.jalnotia.utils.DensityUtil;

/**
 * dp to pixel conversion with the screen's density: the same as com.jalnotia.utils.DensityUtil, under this name.
 */
public final class DisplayUtils extends DensityUtil {

	private DisplayUtils() {
	}
}
