package com.jalnotia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

/**
 * A Gallery that moves exactly one item per fling. It takes clearly horizontal drags for itself
 * and leaves other motion to its children.
 */
public class GalleryScrollView extends Gallery {
    public GalleryScrollView(Context context) {
	super(context);
    }

    public GalleryScrollView(Context context, AttributeSet attrs) {
	super(context, attrs);
    }

    public GalleryScrollView(Context context, AttributeSet attrs, int defStyle) {
	super(context, attrs, defStyle);
    }

    private float x;
    private float y;

    @Override
    public boolean onFling(final MotionEvent e1, final MotionEvent e2, final float velocityX, final float velocityY) {
	// The fling direction becomes a single left or right key step, whatever the velocity.
	if (e2.getX() > e1.getX()) {
	    onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, null);
	} else {
	    onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
	}
	return false;
    }

    @Override
    public boolean onInterceptTouchEvent(final MotionEvent ev) {
	switch (ev.getAction()) {
	case MotionEvent.ACTION_MOVE:
	    final float curX = ev.getX();
	    final float curY = ev.getY();

	    float difX = Math.abs(curX - x);
	    float difY = Math.abs(curY - y);

	    // Intercepts only when horizontal travel is more than twice the vertical. For example, dx
	    // 30 and dy 10 intercepts, but dx 30 and dy 20 does not.
	    return difY * 2 < difX;
	case MotionEvent.ACTION_DOWN:
	    x = ev.getX();
	    y = ev.getY();
	    // The down point is recorded and fed to the gallery's own touch handling, but not
	    // intercepted, so children still receive the down.
	    super.onTouchEvent(ev);
	}
	return false;
    }
}
