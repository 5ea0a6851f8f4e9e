/*
 * A Gallery that passes zero horizontal velocity on to its parent's fling handling, so a flick
 * does not throw the items along; only the vertical velocity is kept.
 */
package com.jalnotia.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Gallery;

public class QGallery extends Gallery {

	public QGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public QGallery(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	public boolean onFling(MotionEvent e1,MotionEvent e2,float velocityX,float velocityY){
	
		return super.onFling(e1, e2,0, velocityY);
	}

}
