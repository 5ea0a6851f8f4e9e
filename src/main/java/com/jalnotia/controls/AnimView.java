package com.jalnotia.controls;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Circular crop frame kept in image coordinates and drawn through matrix onto the owning view.
 */
public final class AnimView {

	View view;

	// The drawable drawn as a handle on the four sides of the frame.
	private Drawable handleDrawable;

	// The paint for the outer circle of the frame.
	private Paint borderPaint;

	// The paint for the inner circle of the frame.
	private Paint maskPaint;

	// This is the limit rectangle for the cropping rectangle,
	// in image coordinates.
	private RectF limitRect;

	// These are the cropping rectangle coordinates in the image
	// coordinate system.
	public RectF cropRect;

	// These are the same coordinates as above, but converted to
	// screen coordinates.
	public Rect displayRect;

	// This is the matrix transforming cropRect (image coordinates)
	// to displayRect (window coordinates).
	Matrix matrix;

	public int padding;
	// This is the type of modification currently under the user's
	// control.
	private ModifyMode mode;

	// Set to true to indicate window aspect ratio should be fixed.
	private boolean fixedAspect;

	// The aspect ratio to maintain if {@link #fixedAspect} is set.
	private float aspectRatio;

	// Gets bounds in window coordinates for the crop rectangle.
	private Rect mapCropRect() {
		RectF r = new RectF(cropRect.left, cropRect.top, cropRect.right,
				cropRect.bottom);
		matrix.mapRect(r);
		// The result is rounded to whole pixels, so very small moves may leave displayRect
		// unchanged.
		return new Rect(Math.round(r.left), Math.round(r.top),
				Math.round(r.right), Math.round(r.bottom));
	}

	// Checks which edge we're "touching": 2 left, 4 right, 8 top,
	// 16 bottom, 32 inside the frame, 1 none.
	public final int hitTest(float x, float y) {
		Rect frameRect = mapCropRect();

		// Touches within 20px of the circle's rim count as an edge hit.
		float hotRadius = 20.0f;

		float cx = x - frameRect.centerX();
		float cy = y - frameRect.centerY();
		int distance = (int) Math.sqrt((cx * cx) + (cy * cy));

		// width is the radius of the drawn circle: half the display width less padding.
		int width = displayRect.width() / 2 - padding;

		// e.g. with centre (100,100) and radius 80, a touch at (100,30) is 70 away, within 20 of
		// the rim and above centre, so it returns 8. A touch at (100,100) returns 32. Any touch
		// outside the circle also picks an edge, chosen by its larger offset from centre.
		if (Math.abs(distance - width) <= hotRadius || distance > width) {
			if (Math.abs(cy) > Math.abs(cx)) {
				if (cy < 0) {
					return 8;
				}
				return 16;
			}
			if (cx < 0) {
				return 2;
			}
			return 4;
		}

		else if (distance < width) {
			return 32;
		}
		else {
			return 1;
		}
	}

	public final void updateRect() {
		displayRect = mapCropRect();
	}

	final int closetDistance = 60;

	public final void applyDrag(int edge, float dx, float dy) {
		Rect r = mapCropRect();
		if (edge == 1) {
			// nothing to do.
		}
		else if (edge == 32) {
			// The user is dragging the rectangle's interior. Map the
			// deltas into the image coordinate frame before applying them.
			dx = dx * (cropRect.width() / r.width());
			dy = dy * (cropRect.height() / r.height());

			// Move the crop rectangle by the deltas in image coordinates.
			Rect oldDisplayRect = new Rect(displayRect);
			// Deltas are scaled by image units per pixel, e.g. a 200-unit crop shown 400px wide
			// turns a 10px drag into 5 units.
			cropRect.offset(dx, dy);

			// Keep the crop rectangle inside the limit rectangle.
			cropRect.offset(Math.max(0.0f, limitRect.left - cropRect.left),
					Math.max(0.0f, limitRect.top - cropRect.top));
			// The first offset pushes right or down into the limit and this one pushes left or up.
			// A crop larger than the limit therefore ends aligned to the limit's right and bottom.
			cropRect.offset(Math.min(0.0f, limitRect.right - cropRect.right),
					Math.min(0.0f, limitRect.bottom - cropRect.bottom));

			displayRect = mapCropRect();

			oldDisplayRect.union(displayRect);
			// The negative inset grows the dirty area by 10px on each side, so the border at both
			// the old and new positions is repainted.
			oldDisplayRect.inset(-10, -10);
			view.invalidate(oldDisplayRect);
		}
		else {
			// left or right edge
			if ((edge & (2 | 4)) == 0) {
				dx = 0;
			}

			// top or bottom edge
			if ((edge & (8 | 16)) == 0) {
				dy = 0;
			}

			// Convert the movement in window coordinates to image
			// coordinates
			dx = dx * (cropRect.width() / r.width());
			dy = dy * (cropRect.height() / r.height());

			// Dragging the left or top edge grows the rectangle the other way.
			if ((edge & 2) != 0) {
				dx = -dx;
			}
			if ((edge & 8) != 0) {
				dy = -dy;
			}

			RectF tempRect = new RectF(cropRect);

			// If the aspect has to remain fixed, only allow changes to some
			// values.
			if (fixedAspect) {

				if (dx != 0) {
					// With a fixed aspect one axis drives the other, e.g. ratio 2 and dx 10 give
					// dy 5.
					dy = dx / aspectRatio;
				}
				else if (dy != 0) {
					dx = dy * aspectRatio;
				}
			}

			// Both sides move by dx, so growth is capped at half of the spare limit width.
			if (dx > 0.0f && tempRect.width() + 2 * dx > limitRect.width()) {
				dx = (limitRect.width() - tempRect.width()) / 2;
				if (fixedAspect) {
					dy = dx / aspectRatio;
				}
			}

			if (dy > 0.0f && tempRect.height() + 2 * dy > limitRect.height()) {
				dy = (limitRect.height() - tempRect.height()) / 2;
				if (fixedAspect) {
					dx = dy * aspectRatio;
				}
			}

			// A negative inset grows each side by dx and dy. Negative deltas shrink the rectangle
			// instead.
			tempRect.inset(-dx, -dy);

			// Don't let the crop rectangle get too small.
			final float widthCap = 25.0f;
			// A width under 25 is widened back to 25 about its centre.
			if (tempRect.width() < widthCap) {
				tempRect.inset(-(widthCap - tempRect.width()) / 2, 0.0f);
			}

			// With a fixed aspect the minimum height follows the ratio, e.g. ratio 2 gives 12.5.
			float heightCap = fixedAspect ? (widthCap / aspectRatio) : widthCap;

			if (tempRect.height() < heightCap) {
				tempRect.inset(0.0f, -(heightCap - tempRect.height()) / 2);
			}

			// Put the cropRect back inside the limitRect
			if (tempRect.left < limitRect.left) {
				tempRect.offset(limitRect.left - tempRect.left, 0.0f);
			}
			else if (tempRect.right > limitRect.right) {
				tempRect.offset(-(tempRect.right - limitRect.right), 0.0f);
			}

			if (tempRect.top < limitRect.top) {
				tempRect.offset(0.0f, limitRect.top - tempRect.top);
			}
			else if (tempRect.bottom > limitRect.bottom) {
				tempRect.offset(0.0f, -(tempRect.bottom - limitRect.bottom));
			}

			// The change is discarded unless the new width or height exceeds padding +
			// closetDistance.
			if (tempRect.right - tempRect.left > padding + closetDistance
					|| tempRect.bottom - tempRect.top > padding
							+ closetDistance) {
				cropRect.set(tempRect);
				displayRect = mapCropRect();
				view.invalidate();
			}
		}
	}

	@SuppressWarnings("deprecation")
	protected final void draw(Canvas canvas) {
		// The clip excludes the inner circle (half the width, less padding), so both paths below
		// paint only outside it. restore removes the clip before the handles are drawn.
		canvas.save();

		Path path = new Path();

		Rect rect = new Rect();
		view.getDrawingRect(rect);
		float round = displayRect.width();
		float round2 = displayRect.height();

		maskPaint.setColor(0xffFFFFFF);
		path.addCircle(round / 2 + displayRect.left, round2 / 2
				+ displayRect.top, round / 2 - padding, Path.Direction.CCW);

		canvas.clipPath(path, Region.Op.DIFFERENCE);
		canvas.drawPath(path, maskPaint);
		path.addCircle(round / 2 + displayRect.left, round2 / 2
				+ displayRect.top, round / 2, Path.Direction.CCW);
		canvas.drawPath(path, borderPaint);
		canvas.restore();

		Rect r = displayRect;

		// Draw the four handles
		int left = r.left + padding + 1;
		int right = r.right + 1 - padding;
		int top = r.top + 4 + padding;
		int bottom = r.bottom + 3 - padding;

		int widthWidth = handleDrawable.getIntrinsicWidth() / 2;
		int widthHeight = handleDrawable.getIntrinsicHeight() / 2;
		int heightHeight = handleDrawable.getIntrinsicHeight() / 2;
		int heightWidth = handleDrawable.getIntrinsicWidth() / 2;

		int xMiddle = r.left + (r.right - r.left) / 2;
		int yMiddle = r.top + (r.bottom - r.top) / 2;

		// left
		handleDrawable.setBounds(left - widthWidth, yMiddle - widthHeight, left
				+ widthWidth, yMiddle + widthHeight);
		handleDrawable.draw(canvas);

		// right
		handleDrawable.setBounds(right - widthWidth, yMiddle - widthHeight,
				right + widthWidth, yMiddle + widthHeight);
		handleDrawable.draw(canvas);

		// top
		handleDrawable.setBounds(xMiddle - heightWidth, top - heightHeight,
				xMiddle + heightWidth, top + heightHeight);
		handleDrawable.draw(canvas);

		// bottom
		handleDrawable.setBounds(xMiddle - heightWidth, bottom - heightHeight,
				xMiddle + heightWidth, bottom + heightHeight);
		handleDrawable.draw(canvas);

		if (mode == ModifyMode.Grow) {

			int width = handleDrawable.getIntrinsicWidth();
			int height = handleDrawable.getIntrinsicHeight();
			int l = (int) Math.round(r.width() / 2.0 * Math.cos(Math.PI / 4));

			int xx = r.left + l;
			int yy = r.top + r.height() - l;

		}
	}

	/**
	 * The view is redrawn only when the mode actually changes.
	 */
	public final void setMode(ModifyMode m) {
		if (m != mode) {
			mode = m;
			view.invalidate();
		}
	}

}
