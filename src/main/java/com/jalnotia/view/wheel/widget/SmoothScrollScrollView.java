/*
 * ScrollView whose computeScroll follows its own Scroller: while the scroller still has an offset
 * it scrolls to the scroller's position and invalidates to request the next frame, otherwise it
 * leaves scrolling to ScrollView.
 */
package com.jalnotia.view.wheel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;
import android.widget.Scroller;

public class SmoothScrollScrollView extends ScrollView{
	private Scroller scroller;
	public SmoothScrollScrollView(Context context) {
		this(context, null);
		scroller = new Scroller(context);
	}

	public SmoothScrollScrollView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
		scroller = new Scroller(context);

	}

	public SmoothScrollScrollView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		scroller = new Scroller(context);
	}
	
	@Override
	public void computeScroll() {
		if(scroller.computeScrollOffset()){
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			invalidate();
		} else {
			super.computeScroll();
		}
	}
}
