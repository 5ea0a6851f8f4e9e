package com.jalnotia.controls;

import android.graphics.Canvas;
import android.graphics.Rect;

/**
 * Draws the "not yet verified" mark of a FallView inside the content rectangle.
 */
public interface NotVerifyCallback {
	void onDrawNotVerify(Canvas canvas, Rect contentRect);
}
