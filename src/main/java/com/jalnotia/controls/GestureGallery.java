/*
 * A QGalleryEx whose gesture and touch overrides each pass straight to the superclass, adding no
 * behaviour of their own.
 */
package com.jalnotia.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.jalnotia.controls.gallery.QGalleryEx;

public class GestureGallery extends QGalleryEx {
	public GestureGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Each override returns the superclass result unchanged, so a change made here affects only
	 * this subclass.
	 */
	@Override
	public boolean onDown(MotionEvent e) {
		return super.onDown(e);
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		return super.onFling(e1, e2, velocityX, velocityY);
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return super.onScroll(e1, e2, distanceX, distanceY);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}
}
