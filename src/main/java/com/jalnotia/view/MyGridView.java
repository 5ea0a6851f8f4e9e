/*
 * A GridView that measures tall enough for all its rows inside a scrolling parent and consumes
 * drag moves so its children never receive them.
 */
package com.jalnotia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

/**
 * fix for gridview inside scrollview
 *
 */
public class MyGridView extends GridView {

	public MyGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MyGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyGridView(Context context) {
		super(context);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Integer.MAX_VALUE>>2 still fits in a MeasureSpec's size bits; AT_MOST with it lets the
		// grid take the full height its rows need.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE>>2,MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Returning true consumes ACTION_MOVE without passing it on; down, up and other actions
		// still reach the children.
		if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			//禁止子控件滚动
			return true;
		} else {
			return super.dispatchTouchEvent(ev);
		}
	}
	
}
