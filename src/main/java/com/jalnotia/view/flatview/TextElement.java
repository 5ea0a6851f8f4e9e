/*
 * Measures text with a StaticLayout built in onMeasure and draws that layout in onDraw, so nothing
 * shows before the first measure. Defaults are 14sp and a fixed colour; attributes can set size,
 * colour, text, maxLines or singleLine. With maxLines 1 the text is ellipsized at the end. With
 * more lines the height stops at maxLines and the clip hides the rest.
 */
package com.jalnotia.view.flatview;

import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.Arrays;

/**
 * Text drawn by the host: wrapped to the width it gets, or kept to maxLines (ellipsized).
 */
public class TextElement extends UIElement {

	private static final int[] ATTRS = { android.R.attr.textSize, android.R.attr.textColor, android.R.attr.text,
			android.R.attr.maxLines, android.R.attr.singleLine };

	private final TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
	private CharSequence text = "";
	private int maxLines = Integer.MAX_VALUE;
	private StaticLayout layout;

	public TextElement(UIElementHost host) {
		this(host, null);
	}

	public TextElement(UIElementHost host, AttributeSet attrs) {
		super(host, attrs);
		paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
				getResources().getDisplayMetrics()));
		paint.setColor(0xFF333333);
		if (attrs != null) {
			// obtainStyledAttributes is given a sorted copy of the ids, and each value is found by
			// binary search in that copy.
			int[] sorted = ATTRS.clone();
			Arrays.sort(sorted);
			TypedArray a = getContext().obtainStyledAttributes(attrs, sorted);
			try {
				paint.setTextSize(a.getDimension(index(sorted, android.R.attr.textSize), paint.getTextSize()));
				paint.setColor(a.getColor(index(sorted, android.R.attr.textColor), paint.getColor()));
				CharSequence t = a.getText(index(sorted, android.R.attr.text));
				if (t != null) {
					text = t;
				}
				maxLines = a.getInt(index(sorted, android.R.attr.maxLines), maxLines);
				// singleLine overrides any maxLines value.
				if (a.getBoolean(index(sorted, android.R.attr.singleLine), false)) {
					maxLines = 1;
				}
			} finally {
				a.recycle();
			}
		}
	}

	public final void setText(CharSequence text) {
		this.text = text == null ? "" : text;
		requestLayout();
	}

	public final CharSequence getText() {
		return text;
	}

	public final void setTextColor(int color) {
		paint.setColor(color);
		// Colour doesn't change the size, so only a repaint is needed. Text and size changes
		// remeasure because the layout is rebuilt in onMeasure.
		invalidate();
	}

	public final void setTextSize(float px) {
		paint.setTextSize(px);
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int horizontal = getPaddingLeft() + getPaddingRight();
		int vertical = getPaddingTop() + getPaddingBottom();
		int lpWidth = getLayoutParams().width;
		// Without a positive fixed width, the wanted width is the text on one line plus padding,
		// which is then resolved against the spec.
		int wanted = lpWidth > 0 ? lpWidth : (int) Math.ceil(Layout.getDesiredWidth(text, paint)) + horizontal;
		int width = lpWidth > 0 ? lpWidth : resolve(wanted, widthMeasureSpec);
		// The wrapping width never goes below 0, even when padding exceeds the width.
		int inner = Math.max(0, width - horizontal);
		CharSequence shown = text;
		if (maxLines == 1) {
			shown = TextUtils.ellipsize(text, paint, inner, TextUtils.TruncateAt.END);
		}
		layout = new StaticLayout(shown, paint, inner, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);
		// Height counts only the first maxLines lines: three wrapped lines with maxLines 2 use the
		// bottom of line index 1.
		int lines = Math.min(layout.getLineCount(), maxLines);
		int textHeight = lines > 0 ? layout.getLineBottom(lines - 1) : 0;
		int lpHeight = getLayoutParams().height;
		int height = lpHeight > 0 ? lpHeight : resolve(textHeight + vertical, heightMeasureSpec);
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// layout is still null before the first measure.
		if (layout == null) {
			return;
		}
		int save = canvas.save();
		// Clipping to mBounds hides the wrapped lines beyond the measured height.
		canvas.clipRect(mBounds);
		canvas.translate(mBounds.left + getPaddingLeft(), mBounds.top + getPaddingTop());
		layout.draw(canvas);
		canvas.restoreToCount(save);
	}
}
