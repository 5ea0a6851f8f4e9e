/*
 * A Gallery that moves one item per fling and takes over mostly horizontal drags from its
 * children.
 */
package com.jalnotia.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

public class GalleryScrollView extends Gallery {

	private float downX;
	private float downY;

	public GalleryScrollView(Context context) {
		super(context);
	}

	public GalleryScrollView(Context context, AttributeSet attrSet) {
		super(context, attrSet);
	}

	public GalleryScrollView(Context context, AttributeSet attrSet, int nDefStyleId) {
		super(context, attrSet, nDefStyleId);
	}

	/**
	 * Turns any fling into a single step by sending a D-pad key: a rightward swipe (e2 right of
	 * e1) selects the previous item, and any other the next.
	 */
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		if (e2.getX() > e1.getX()) {
			onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, null);
		} else {
			onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
		}

		return false;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		boolean canIntercept = false;

		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downX = event.getX();
				downY = event.getY();
				// Hands the down event to the gallery's own touch handling so it has a start point
				// if it intercepts the moves that follow.
				super.onTouchEvent(event);
				break;
			case MotionEvent.ACTION_MOVE:
				// E.g. a move of 30 across and 10 down: 20 is below 30, so the gallery intercepts.
				float moveDeltaX = Math.abs(event.getX() - downX);
				float moveDeltaY = Math.abs(event.getY() - downY);

				// intercept mainly horizontal moves
				if (moveDeltaY * 2 < moveDeltaX) {
					canIntercept = true;
				} else {
					canIntercept = false;
				}

				break;
			case MotionEvent.ACTION_UP:
				break;
			default:
				break;
		}

		return canIntercept;
	}
}
