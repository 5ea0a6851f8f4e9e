package com.jalnotia.controls;

import android.graphics.Canvas;
import android.graphics.Rect;

/**
 * Draws the counters of a FallView inside the content rectangle.
 */
public interface CountCallback {
	void onDrawCount(Canvas canvas, Rect contentRect);
}
