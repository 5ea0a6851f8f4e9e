/*
 * A Gallery whose flings have their horizontal speed set to zero before reaching Gallery's own
 * handling, so a sideways fling does not keep the items scrolling.
 */
package com.jalnotia.view.service;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Gallery;

public class QGallery extends Gallery {

	public QGallery(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public QGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		return super.onFling(e1, e2, 0, velocityY);
	}
}
