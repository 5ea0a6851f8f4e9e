/*
 * Image view that keeps an AnimView crop frame aligned with the image and passes touches to it.
 * Layout copies the image matrix into the frame, and panning adds the same translation, so the
 * frame follows the image; onDraw paints the frame on top. A touch that hits the frame starts a
 * move or a resize, and each move event applies the delta since the previous event. setAnimView
 * must be called before layout, drawing or touch, since each of these uses animView.
 */
package com.jalnotia.controls;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class AnimImageView extends ImageViewTouchBase {

	public AnimImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	// This is the edge which the user is currently dragging.
	int hitMode;

	// The frame drawn over the image.
	public AnimView animView = null;

	// This is the coordinates within the view of the last touch
	float downX, downY;

	float scale = 1f;

	PointF startPoint = new PointF();
	PointF endPoint = new PointF();

	public void setAnimView(AnimView view) {
		animView = view;
	}

	@Override
	protected final void onPan(float dx, float dy) {
		super.onPan(dx, dy);
		animView.matrix.postTranslate(dx, dy);
		animView.updateRect();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		animView.draw(canvas);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (displayedBitmap.getBitmap() != null) {
			animView.matrix.set(getImageMatrix());
			animView.updateRect();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			int edge = animView.hitTest(event.getX(), event.getY());
			// 1: no hit, 32: inside the frame, otherwise an edge
			if (edge != 1) {
				hitMode = edge;
				downX = event.getX();
				downY = event.getY();
				animView.setMode((edge == 32) ? ModifyMode.Move
						: ModifyMode.Grow);
			}
			break;
		case MotionEvent.ACTION_UP:
			animView.setMode(ModifyMode.None);
			break;
		case MotionEvent.ACTION_MOVE:
			animView.applyDrag(hitMode, event.getX() - downX,
					event.getY() - downY);

			// Resetting the anchor makes the next delta incremental rather than the total since
			// the touch began.
			downX = event.getX();
			downY = event.getY();
			break;
		}
		// After the frame update, the image is re-centred on release, and during a drag only when
		// it is unscaled.
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
			super.center(true, true);
			break;
		case MotionEvent.ACTION_MOVE:
			if (super.getScale() == 1f) {
				super.center(true, true);
			}
			break;
		}

		return true;
	}

}
