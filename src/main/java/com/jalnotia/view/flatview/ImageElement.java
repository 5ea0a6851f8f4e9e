/*
 * Holds one drawable, set from android:src or the setters. It measures to the drawable's intrinsic
 * size plus padding, unless the layout params give a fixed size, and draws it stretched into its
 * bounds less padding.
 */
package com.jalnotia.view.flatview;

import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

/**
 * A picture drawn by the host, stretched over its bounds (less padding).
 */
public class ImageElement extends UIElement {

	private Drawable drawable;

	public ImageElement(UIElementHost host) {
		this(host, null);
	}

	public ImageElement(UIElementHost host, AttributeSet attrs) {
		super(host, attrs);
		if (attrs != null) {
			// Only android:src is read here. The base constructor has already read id, size,
			// margins, padding and visibility.
			TypedArray a = getContext().obtainStyledAttributes(attrs, new int[] { android.R.attr.src });
			try {
				drawable = a.getDrawable(0);
			} finally {
				a.recycle();
			}
		}
	}

	public final void setImageResource(int resId) {
		setImageDrawable(getResources().getDrawable(resId));
	}

	public final void setImageBitmap(Bitmap bitmap) {
		setImageDrawable(bitmap == null ? null : new BitmapDrawable(getResources(), bitmap));
	}

	public final void setImageDrawable(Drawable d) {
		drawable = d;
		// A new picture can change the intrinsic size, so measuring runs again; requestLayout also
		// repaints the host.
		requestLayout();
		invalidate();
	}

	public final Drawable getDrawable() {
		return drawable;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int horizontal = getPaddingLeft() + getPaddingRight();
		int vertical = getPaddingTop() + getPaddingBottom();
		// A negative intrinsic size, as drawables without one report, counts as 0.
		int w = drawable == null || drawable.getIntrinsicWidth() < 0 ? 0 : drawable.getIntrinsicWidth();
		int h = drawable == null || drawable.getIntrinsicHeight() < 0 ? 0 : drawable.getIntrinsicHeight();
		int lpWidth = getLayoutParams().width;
		int lpHeight = getLayoutParams().height;
		// A fixed layout size wins over the spec; otherwise intrinsic size plus padding is
		// resolved. A 100px picture with 8px padding on each side under AT_MOST 90 gets 90.
		int width = lpWidth >= 0 ? lpWidth : resolve(w + horizontal, widthMeasureSpec);
		int height = lpHeight >= 0 ? lpHeight : resolve(h + vertical, heightMeasureSpec);
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (drawable == null) {
			return;
		}
		// Bounds are set on every draw from mBounds. mBounds are relative to the group, whose draw
		// has already translated the canvas.
		drawable.setBounds(mBounds.left + getPaddingLeft(), mBounds.top + getPaddingTop(),
				mBounds.right - getPaddingRight(), mBounds.bottom - getPaddingBottom());
		drawable.draw(canvas);
	}
}
