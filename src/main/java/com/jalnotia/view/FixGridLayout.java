/*
 * Flows children left to right in rows, wrapping a child to a new row when its right edge would
 * reach the layout width. onMeasure lets RelativeLayout measure the children first, then stores
 * each child's rectangle in childBounds. onLayout places each child at its stored rectangle, so a
 * measure pass must precede layout. A child without an entry is not laid out.
 */
package com.jalnotia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.Hashtable;

public class FixGridLayout extends RelativeLayout {
    Hashtable<View, ChildBounds> childBounds;
    int left;
    int right;
    int top;
    int bottom;

    public FixGridLayout(Context context) {
	super(context);
	childBounds = new Hashtable<View, ChildBounds>();
    }

    public FixGridLayout(Context context, AttributeSet attrs) {
	super(context, attrs);
	childBounds = new Hashtable<View, ChildBounds>();
    }

    public FixGridLayout(Context context, AttributeSet attrs, int defStyle) {
	super(context, attrs, defStyle);
	childBounds = new Hashtable<View, ChildBounds>();
    }

    private int leftOfChild(int actualChildIndex, int xmlChildIndex) {
	if (actualChildIndex > 0) {
	    // Recursive: the x position is the sum of the widths of the preceding children in the row,
	    // each followed by a 10 px gap. For example, widths 100 and 80 before it give 100+10+80+10
	    // = 200.
	    return leftOfChild(actualChildIndex - 1, xmlChildIndex - 1) + getChildAt(xmlChildIndex - 1).getMeasuredWidth() + 10;
	} else {
	    return 0;
	}
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
	int childCount = getChildCount();
	for (int i = 0; i < childCount; i++) {
	    View child = getChildAt(i);
	    ChildBounds bounds = childBounds.get(child);
	    if (bounds != null) {
		child.layout(bounds.left, bounds.top, bounds.right, bounds.bottom);
	    }
	}
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
	super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	int width = MeasureSpec.getSize(widthMeasureSpec);
	int startLeft = 0;
	left = 0;
	right = 0;
	top = 0;
	bottom = 0;
	int childCount = getChildCount();
	for (int i = 0; i < childCount; ++i) {
	    ChildBounds bounds = new ChildBounds();
	    View child = getChildAt(i);
	    left = leftOfChild(i - startLeft, i);
	    right = left + child.getMeasuredWidth();
	    // On a wrap, startLeft becomes i, so left recomputes to 0. top then advances by this
	    // child's own height plus 5.
	    if (right >= width) {
		startLeft = i;
		left = leftOfChild(i - startLeft, i);
		right = left + child.getMeasuredWidth();
		top = getChildAt(i).getMeasuredHeight() + top + 5;
	    }
	    bottom = top + child.getMeasuredHeight();
	    bounds.left = left;
	    bounds.top = top;
	    bounds.right = right;
	    bounds.bottom = bottom;
	    childBounds.put(child, bounds);
	}
	// The measured height is the bottom of the last child, or 0 with no children.
	setMeasuredDimension(width, bottom);
    }

    private final class ChildBounds {
	int left;
	int right;
	int top;
	int bottom;
    }
}
