package com.jalnotia.controls;

import android.graphics.Canvas;
import android.graphics.Rect;

/**
 * Draws the bottom strip of a FallView inside the content rectangle.
 */
public interface BottomDrawCallback {
	void onDrawBottom(Canvas canvas, Rect contentRect);
}
