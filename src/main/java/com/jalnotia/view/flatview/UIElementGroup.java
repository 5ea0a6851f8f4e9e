/*
 * Keeps child elements in the order they were added, with no way to remove them. Drawing
 * translates the canvas to the group's origin and draws the children in order, so later ones paint
 * over earlier ones. Subclasses measure and place the children through the helpers below, which
 * account for padding and margins. Host changes and id searches go down the whole subtree.
 */
package com.jalnotia.view.flatview;

import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * An element holding child elements, measured and placed by the subclass (onWWOMeasure,
 * onWWOLayout); child bounds are relative to the group.
 */
public abstract class UIElementGroup extends UIElement {

	private final List<UIElement> children = new ArrayList<UIElement>();

	public UIElementGroup(UIElementHost host) {
		this(host, null);
	}

	public UIElementGroup(UIElementHost host, AttributeSet attrs) {
		super(host, attrs);
	}

	public final void addElement(UIElement element) {
		children.add(element);
	}

	public final int getElementCount() {
		return children.size();
	}

	public final UIElement getElementAt(int index) {
		return children.get(index);
	}

	@Override
	public UIElement findElementById(int id) {
		// The group checks itself first, then searches the children depth-first in add order and
		// returns the first match.
		if (getId() == id) {
			return this;
		}
		for (UIElement child : children) {
			UIElement found = child.findElementById(id);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	@Override
	protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The final override routes measuring to onWWOMeasure. The base measure has already
		// handled GONE.
		onWWOMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected final void onLayout(int left, int top, int right, int bottom) {
		onWWOLayout(left, top, right, bottom);
	}

	protected abstract void onWWOMeasure(int widthMeasureSpec, int heightMeasureSpec);

	protected abstract void onWWOLayout(int left, int top, int right, int bottom);

	@Override
	protected void onDraw(Canvas canvas) {
		int save = canvas.save();
		// Only the group's origin is applied, not its padding. Positions given to layoutElement
		// must therefore include the padding.
		canvas.translate(mBounds.left, mBounds.top);
		for (UIElement child : children) {
			child.draw(canvas);
		}
		canvas.restoreToCount(save);
	}

	@Override
	public boolean swapHost(UIElementHost host) {
		super.swapHost(host);
		for (UIElement child : children) {
			// Every descendant takes the same host, so a change anywhere in the tree reaches it.
			child.swapHost(host);
		}
		return true;
	}

	/** Measures the child inside the group's padding, after the space already used. */
	protected final void measureElementWithMargins(UIElement child, int parentWidthMeasureSpec, int widthUsed,
			int parentHeightMeasureSpec, int heightUsed) {
		ViewGroup.MarginLayoutParams lp = child.getLayoutParams();
		// getChildMeasureSpec subtracts padding, margins and used space. Parent EXACTLY 300,
		// padding 10+10, margins 5+5 and 100 used leave 170, so a WRAP_CONTENT child gets AT_MOST
		// 170.
		int childWidthSpec = ViewGroup.getChildMeasureSpec(parentWidthMeasureSpec, getPaddingLeft()
				+ getPaddingRight() + lp.leftMargin + lp.rightMargin + widthUsed, lp.width);
		int childHeightSpec = ViewGroup.getChildMeasureSpec(parentHeightMeasureSpec, getPaddingTop()
				+ getPaddingBottom() + lp.topMargin + lp.bottomMargin + heightUsed, lp.height);
		child.measure(childWidthSpec, childHeightSpec);
	}

	/**
	 * These measured-size helpers are for onWWOMeasure. The get*WithMargins helpers below read
	 * laid-out bounds, which are valid only after layout.
	 */
	protected final int getMeasuredWidthWithMargins(UIElement child) {
		ViewGroup.MarginLayoutParams lp = child.getLayoutParams();
		return child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
	}

	protected final int getMeasuredHeightWithMargins(UIElement child) {
		ViewGroup.MarginLayoutParams lp = child.getLayoutParams();
		return child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
	}

	protected final int getWidthWithMargins(UIElement child) {
		ViewGroup.MarginLayoutParams lp = child.getLayoutParams();
		return child.getWidth() + lp.leftMargin + lp.rightMargin;
	}

	protected final int getHeightWithMargins(UIElement child) {
		ViewGroup.MarginLayoutParams lp = child.getLayoutParams();
		return child.getHeight() + lp.topMargin + lp.bottomMargin;
	}

	/** Places the child at (left, top) plus its margins, with the given size. */
	protected final void layoutElement(UIElement child, int left, int top, int width, int height) {
		// A GONE child is not placed and keeps its previous bounds.
		if (child.getVisibility() == View.GONE) {
			return;
		}
		ViewGroup.MarginLayoutParams lp = child.getLayoutParams();
		int l = left + lp.leftMargin;
		int t = top + lp.topMargin;
		child.layout(l, t, l + width, t + height);
	}

	/** Stops a picture still loading into an element. */
	protected final void cancelImageRequest(ImageElementTarget target) {
		// A null target is ignored. Cancelling makes the target drop pictures that finish loading
		// later.
		if (target != null) {
			target.cancel();
		}
	}
}
