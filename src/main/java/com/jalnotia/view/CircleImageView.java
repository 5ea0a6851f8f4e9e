/*
 * Draws the image clipped to the largest circle centred in the view, with CENTER_CROP filling that
 * circle.
 */
package com.jalnotia.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形头像：图片裁成内切圆显示。
 */
public class CircleImageView extends ImageView {

	private final Path clip = new Path();

	public CircleImageView(Context context) {
		this(context, null);
	}

	public CircleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.CENTER_CROP);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float w = getWidth();
		float h = getHeight();
		clip.reset();
		// A 100×60 view gets a circle of radius 30 at (50, 30); the reset above keeps circles from
		// earlier sizes out of the path.
		clip.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
		int save = canvas.save();
		canvas.clipPath(clip);
		super.onDraw(canvas);
		canvas.restoreToCount(save);
	}
}
