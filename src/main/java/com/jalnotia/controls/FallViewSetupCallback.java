package com.jalnotia.controls;

import com.jalnotia.net.response.PicInfo;

/**
 * Fills a new FallView of a waterfall with its picture before it is placed.
 */
public interface FallViewSetupCallback {
	void setupFallView(PicInfo picInfo, FallView view, int index);
}
