/*
 * Shows one UI element as the view's whole content. setUIElement detaches the previous element
 * from this host, attaches the new one, then requests layout and redraw. Measuring, layout and
 * drawing are all handed to the element.
 */
package com.jalnotia.view.flatview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

/**
 * A view that hosts one UI element and lays it out and draws it as its whole content.
 */
public class UIElementView extends View implements UIElementHost {

	private UIElement element;

	public UIElementView(Context context) {
		this(context, null);
	}

	public UIElementView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public final void setUIElement(UIElement element) {
		if (this.element != null) {
			this.element.swapHost(null);
		}
		this.element = element;
		if (element != null) {
			element.swapHost(this);
		}
		requestLayout();
		invalidate();
	}

	public final UIElement getUIElement() {
		return element;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (element == null) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			return;
		}
		element.measure(widthMeasureSpec, heightMeasureSpec);
		// resolveSize fits the element's size to the parent's limit: an element measured at 300
		// under an AT_MOST 200 spec gives 200.
		setMeasuredDimension(resolveSize(element.getMeasuredWidth(), widthMeasureSpec),
				resolveSize(element.getMeasuredHeight(), heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		if (element != null) {
			// The element fills the view, in the view's own coordinates starting at 0,0.
			element.layout(0, 0, right - left, bottom - top);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (element != null) {
			element.draw(canvas);
		}
	}
}
