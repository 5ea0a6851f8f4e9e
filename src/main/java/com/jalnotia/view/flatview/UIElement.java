/*
 * The base of a small element tree drawn by a single host view, following a view's life cycle.
 * measure stores a size, or 0x0 for GONE elements. layout stores mBounds before onLayout runs, and
 * draw calls onDraw only when the element is VISIBLE. Changes reach the host through requestLayout
 * and invalidate, which do nothing while the element has no host. XML attributes are read once, in
 * the constructor.
 */
package com.jalnotia.view.flatview;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.Arrays;

/**
 * A light-weight view drawn by its host view: it has an id, layout parameters, padding, a
 * visibility, a measured size and bounds (mBounds, in the coordinates of its group), and draws
 * itself onto the host's canvas.
 */
public abstract class UIElement {

	/**
	 * Not sorted; readAttributes sorts a copy before the lookup.
	 */
	private static final int[] ATTRS = { android.R.attr.id, android.R.attr.layout_width,
			android.R.attr.layout_height, android.R.attr.layout_margin, android.R.attr.layout_marginLeft,
			android.R.attr.layout_marginTop, android.R.attr.layout_marginRight, android.R.attr.layout_marginBottom,
			android.R.attr.padding, android.R.attr.paddingLeft, android.R.attr.paddingTop,
			android.R.attr.paddingRight, android.R.attr.paddingBottom, android.R.attr.visibility };

	protected UIElementHost mHost;
	private final Context context;
	private int id = View.NO_ID;
	private int visibility = View.VISIBLE;
	/**
	 * Wrap-content on both sides with zero margins. This is used when no attributes are given.
	 */
	private ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(
			ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	private int paddingLeft, paddingTop, paddingRight, paddingBottom;
	private int measuredWidth, measuredHeight;
	public final Rect mBounds = new Rect();

	public UIElement(UIElementHost host) {
		this(host, null);
	}

	public UIElement(UIElementHost host, AttributeSet attrs) {
		mHost = host;
		context = host.getContext();
		if (attrs != null) {
			readAttributes(attrs);
		}
	}

	/** Reads the standard view attributes; obtainStyledAttributes wants them sorted by id. */
	private void readAttributes(AttributeSet attrs) {
		int[] sorted = ATTRS.clone();
		Arrays.sort(sorted);
		TypedArray a = context.obtainStyledAttributes(attrs, sorted);
		try {
			id = a.getResourceId(index(sorted, android.R.attr.id), View.NO_ID);
			int width = a.getLayoutDimension(index(sorted, android.R.attr.layout_width), ViewGroup.LayoutParams.WRAP_CONTENT);
			int height = a.getLayoutDimension(index(sorted, android.R.attr.layout_height), ViewGroup.LayoutParams.WRAP_CONTENT);
			layoutParams = new ViewGroup.MarginLayoutParams(width, height);
			// Each side's margin falls back to layout_margin, then to 0. Padding below works the
			// same way.
			int margin = a.getDimensionPixelSize(index(sorted, android.R.attr.layout_margin), 0);
			layoutParams.setMargins(
					a.getDimensionPixelSize(index(sorted, android.R.attr.layout_marginLeft), margin),
					a.getDimensionPixelSize(index(sorted, android.R.attr.layout_marginTop), margin),
					a.getDimensionPixelSize(index(sorted, android.R.attr.layout_marginRight), margin),
					a.getDimensionPixelSize(index(sorted, android.R.attr.layout_marginBottom), margin));
			int padding = a.getDimensionPixelSize(index(sorted, android.R.attr.padding), 0);
			setPadding(a.getDimensionPixelSize(index(sorted, android.R.attr.paddingLeft), padding),
					a.getDimensionPixelSize(index(sorted, android.R.attr.paddingTop), padding),
					a.getDimensionPixelSize(index(sorted, android.R.attr.paddingRight), padding),
					a.getDimensionPixelSize(index(sorted, android.R.attr.paddingBottom), padding));
			// The visibility enum value 1 means invisible, 2 means gone, and anything else means
			// visible.
			switch (a.getInt(index(sorted, android.R.attr.visibility), 0)) {
			case 1:
				visibility = View.INVISIBLE;
				break;
			case 2:
				visibility = View.GONE;
				break;
			default:
				visibility = View.VISIBLE;
			}
		} finally {
			a.recycle();
		}
	}

	static int index(int[] sorted, int attr) {
		// The position of an id in the sorted copy is its index in the TypedArray. An id missing
		// from the array gives a negative result.
		return Arrays.binarySearch(sorted, attr);
	}

	public final Context getContext() {
		return context;
	}

	public final Resources getResources() {
		return context.getResources();
	}

	public final int getId() {
		return id;
	}

	public final void setId(int id) {
		this.id = id;
	}

	public final int getVisibility() {
		return visibility;
	}

	public final void setVisibility(int visibility) {
		// Layout is requested only on a real change, since GONE alters the measured size.
		if (this.visibility != visibility) {
			this.visibility = visibility;
			requestLayout();
		}
	}

	public final ViewGroup.MarginLayoutParams getLayoutParams() {
		return layoutParams;
	}

	public final void setLayoutParams(ViewGroup.LayoutParams params) {
		// Plain LayoutParams are copied into margin params with zero margins, so the margin
		// helpers in UIElementGroup can read them.
		layoutParams = params instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) params
				: new ViewGroup.MarginLayoutParams(params);
		requestLayout();
	}

	public final void setPadding(int left, int top, int right, int bottom) {
		paddingLeft = left;
		paddingTop = top;
		paddingRight = right;
		paddingBottom = bottom;
	}

	public final int getPaddingLeft() {
		return paddingLeft;
	}

	public final int getPaddingTop() {
		return paddingTop;
	}

	public final int getPaddingRight() {
		return paddingRight;
	}

	public final int getPaddingBottom() {
		return paddingBottom;
	}

	public final void measure(int widthMeasureSpec, int heightMeasureSpec) {
		// A GONE element takes no space, and its onMeasure is not called.
		if (visibility == View.GONE) {
			measuredWidth = 0;
			measuredHeight = 0;
			return;
		}
		onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	protected abstract void onMeasure(int widthMeasureSpec, int heightMeasureSpec);

	protected final void setMeasuredDimension(int width, int height) {
		measuredWidth = width;
		measuredHeight = height;
	}

	public final int getMeasuredWidth() {
		return measuredWidth;
	}

	public final int getMeasuredHeight() {
		return measuredHeight;
	}

	public final void layout(int left, int top, int right, int bottom) {
		// Bounds are stored before onLayout, so subclasses can read mBounds there.
		mBounds.set(left, top, right, bottom);
		onLayout(left, top, right, bottom);
	}

	protected void onLayout(int left, int top, int right, int bottom) {
	}

	public final int getWidth() {
		return mBounds.width();
	}

	public final int getHeight() {
		return mBounds.height();
	}

	public final void draw(Canvas canvas) {
		// INVISIBLE elements are still measured and laid out, so they keep their space, but they
		// are not drawn.
		if (visibility == View.VISIBLE) {
			onDraw(canvas);
		}
	}

	protected abstract void onDraw(Canvas canvas);

	/** Moves the element to another host (null: it leaves its host). */
	public boolean swapHost(UIElementHost host) {
		// With a null host, requestLayout and invalidate do nothing afterwards.
		mHost = host;
		return true;
	}

	public UIElement findElementById(int id) {
		// A leaf matches only itself.
		return this.id == id ? this : null;
	}

	public final void requestLayout() {
		if (mHost != null) {
			// The host is invalidated as well, because element changes only appear when the host
			// draws again.
			mHost.requestLayout();
			mHost.invalidate();
		}
	}

	public final void invalidate() {
		if (mHost != null) {
			mHost.invalidate();
		}
	}

	/** The size for a spec: exactly, at most, or as wanted. */
	static int resolve(int wanted, int spec) {
		// Example with wanted 120: EXACTLY 100 gives 100, AT_MOST 100 gives 100, and an
		// unspecified spec gives 120.
		int size = android.view.View.MeasureSpec.getSize(spec);
		switch (android.view.View.MeasureSpec.getMode(spec)) {
		case android.view.View.MeasureSpec.EXACTLY:
			return size;
		case android.view.View.MeasureSpec.AT_MOST:
			return Math.min(wanted, size);
		default:
			return wanted;
		}
	}
}
