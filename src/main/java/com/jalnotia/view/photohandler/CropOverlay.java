/*
 * Keeps a crop rectangle in image coordinates, maps it through imageMatrix to a cached on-screen
 * rectangle, and draws it with the area outside dimmed and a handle at each corner. The host view
 * calls initialize first. It then calls getDirection to classify a touch and moveHandle with drag
 * deltas to move or resize the crop inside imageBounds. It also calls draw from its own drawing
 * pass. moveHandle and setMode ask the host view to redraw, and getCropRect reports the result in
 * image coordinates.
 */
package com.jalnotia.view.photohandler;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.jalnotia.R;

public final class CropOverlay {
	enum CropMode {
		None, Move, Grow, Pointer
	};

	/**
	 * Crop area in image coordinates. It is the same object the caller passed to initialize, so
	 * moves and resizes change that object in place.
	 */
	RectF cropRect;
	/**
	 * Private copy of the image-to-screen matrix, used to map cropRect onto the screen.
	 */
	Matrix imageMatrix;
	private boolean fixedAspect = false;
	private boolean circleMode = false;
	private final Paint insidePaint = new Paint();
	private final Paint outsidePaint = new Paint();
	private final Paint outlinePaint = new Paint();
	public CropMode mode = CropMode.None;
	/**
	 * Screen rectangle cached for draw and getDirection. It is refreshed after each move or resize
	 * and by updateDisplayRect.
	 */
	Rect displayRect;
	private RectF imageBounds; // the bounds in which the cropping can be done
	boolean focused;
	boolean hidden;
	View view;
	/**
	 * Width over height of the crop rect given to initialize; resizing keeps it when fixedAspect
	 * is set.
	 */
	private float aspectRatio;
	private Drawable handleDrawable;

	public CropOverlay(View view) {
		this.view = view;
	}

	/**
	 * Maps cropRect through imageMatrix and rounds each edge to whole pixels.
	 */
	private Rect computeDisplayRect() {
		RectF r = new RectF(cropRect.left, cropRect.top, cropRect.right, cropRect.bottom);
		imageMatrix.mapRect(r);
		return new Rect(Math.round(r.left), Math.round(r.top), Math.round(r.right), Math.round(r.bottom));
	}

	/**
	 * Classifies a screen touch against the crop's center. Take a crop 200 wide centered at
	 * (100,100). A touch at (110,100) is 10 from the center, far inside the radius of 100, so it
	 * returns MOVE. A touch at (190,105) is 90 away, within HIT_RADIUS of the radius, so it falls
	 * through. There |dx| exceeds |dy| and dx is positive, so it returns RIGHT.
	 */
	public final int getDirection(float x, float y) {
		Rect displayRect = computeDisplayRect();

		float dx = x - displayRect.centerX();
		float dy = y - displayRect.centerY();
		int l = (int) Math.sqrt((dx * dx) + (dy * dy));

		int r = this.displayRect.width() / 2;

		if (Math.abs(l - r) > HIT_RADIUS && l <= r) {
			if (l < r)
				return MOVE;
			else
				return GROW;
		}
		if (Math.abs(dy) > Math.abs(dx))
			if (dy < 0)
				return TOP;
			else
				return BOTTOM;
		else if (dx < 0)
			return LEFT;
		else
			return RIGHT;
	}

	public final void setFocus() {
		focused = true;
	}

	final void moveHandle(int edge, float dx, float dy) {
		Rect displayRect = computeDisplayRect();
		if (edge == GROW)
			return;
		if (edge == MOVE) {
			// Converts the screen drag to image units. With a crop 400 wide shown 200 wide, a dx
			// of 10 moves it by 20.
			float movex = this.cropRect.width() / displayRect.width() * dx;
			float movey = this.cropRect.height() / displayRect.height() * dy;
			Rect invalidRect = new Rect(this.displayRect);
			this.cropRect.offset(movex, movey);
			// The first offset pushes the rect right or down if it crossed the left or top bound.
			// The second pushes it left or up if it passed the right or bottom bound.
			cropRect.offset(Math.max(0, imageBounds.left - cropRect.left), Math.max(0, imageBounds.top - cropRect.top));
			cropRect.offset(Math.min(0, imageBounds.right - cropRect.right), Math.min(0, imageBounds.bottom - cropRect.bottom));
			this.displayRect = computeDisplayRect();

			invalidRect.union(this.displayRect);
			invalidRect.inset(-10, -10);
			view.invalidate();
		} else {
			// Only the axes named by the edge bits may change, so a LEFT drag ignores vertical
			// motion.
			if ((edge & (LEFT | RIGHT)) == 0)
				dx = 0;

			if ((edge & (TOP | BOTTOM)) == 0)
				dy = 0;

			float width = this.cropRect.width() / displayRect.width() * dx;
			float height = this.cropRect.height() / displayRect.height() * dy;

			// Dragging a left or top edge outward gives a negative delta, so the sign is flipped
			// to mean growth.
			if ((edge & LEFT) != 0)
				width = -width;

			if ((edge & TOP) != 0)
				height = -height;

			if (fixedAspect) {
				if (width != 0)
					height = width / this.aspectRatio;
				else if (height != 0)
					width = height * this.aspectRatio;
			}

			RectF r = new RectF(this.cropRect);

			// inset with negative values grows both sides, so the size changes by twice the delta.
			// Growth is capped at what still fits: with bounds 1000 wide and a crop 900 wide, a
			// width of 80 becomes 50 and the crop ends 1000 wide.
			if (width > 0 && r.width() + 2 * width > imageBounds.width()) {
				width = (imageBounds.width() - r.width()) / 2;
				if (fixedAspect)
					height = width / this.aspectRatio;
			}

			if (height > 0 && r.height() + 2 * height > imageBounds.height()) {
				height = (imageBounds.height() - r.height()) / 2;
				if (fixedAspect)
					width = height * this.aspectRatio;
			}
			r.inset(-width, -height);

			// Keeps the crop at least 25 image units wide, and at the matching height under a
			// fixed aspect, growing evenly about its center.
			float widthCap = 25;
			if (r.width() < widthCap)
				r.inset(-(widthCap - r.width()) / 2, 0);

			float heightCap = fixedAspect ? (widthCap / this.aspectRatio) : widthCap;

			if (r.height() < heightCap)
				r.inset(0, -(heightCap - r.height()) / 2);

			// Shifts the resized rect back inside imageBounds without changing its size.
			if (r.left < imageBounds.left)
				r.offset(imageBounds.left - r.left, 0);
			else if (r.right > imageBounds.right)
				r.offset(-(r.right - imageBounds.right), 0);

			if (r.top < imageBounds.top)
				r.offset(0, imageBounds.top - r.top);
			else if (r.bottom > imageBounds.bottom)
				r.offset(0, -(r.bottom - imageBounds.bottom));
			this.cropRect.set(r);

			this.displayRect = computeDisplayRect();

			view.invalidate();
		}
	}

	protected final void draw(Canvas canvas) {
		if (hidden)
			return;

		// The canvas is restored in both branches before the outline is drawn, so only the dimming
		// fill is clipped.
		canvas.save();
		Path path = new Path();
		if (!focused) {
			outlinePaint.setColor(Color.BLACK);
			canvas.drawRect(displayRect, outlinePaint);
			canvas.restore();
		} else {

			Rect r = new Rect();
			view.getDrawingRect(r);

			if (circleMode) {
				float width = (float) displayRect.width();
				float height = (float) displayRect.height();
				// Radius is half the display width, centered on the crop.
				path.addCircle((float) displayRect.left + width / 2, (float) displayRect.top + height / 2, width / 2, Path.Direction.CW);
				outlinePaint.setColor(0xffef04d6);
			} else {
				path.addRect(new RectF(displayRect), Path.Direction.CW);
				outlinePaint.setColor(Color.WHITE);
			}
			// Clipping away the crop shape and then filling the whole view darkens everything
			// outside the crop and leaves the crop clear.
			canvas.clipPath(path, Region.Op.DIFFERENCE);
			canvas.drawRect(r, focused ? insidePaint : outsidePaint);
			canvas.restore();
			canvas.drawPath(path, outlinePaint);

			// Handle centers sit at the four corners, nudged by a few pixels. Each handle is drawn
			// at the drawable's intrinsic size, centered on its point.
			int left = displayRect.left + 1;
			int right = displayRect.right + 1;
			int top = displayRect.top + 4;
			int bottom = displayRect.bottom + 3;

			int widthOffset = handleDrawable.getIntrinsicWidth() / 2;
			int heightOffset = handleDrawable.getIntrinsicHeight() / 2;
			handleDrawable.setBounds(left - widthOffset, top - heightOffset, left + widthOffset, top + heightOffset);
			handleDrawable.draw(canvas);
			handleDrawable.setBounds(right - widthOffset, top - heightOffset, right + widthOffset, top + heightOffset);
			handleDrawable.draw(canvas);
			handleDrawable.setBounds(left - widthOffset, bottom - heightOffset, left + widthOffset, bottom + heightOffset);
			handleDrawable.draw(canvas);
			handleDrawable.setBounds(right - widthOffset, bottom - heightOffset, right + widthOffset, bottom + heightOffset);
			handleDrawable.draw(canvas);
		}

	}

	/**
	 * Must run before draw, getDirection or moveHandle, which read the matrix, bounds and handle
	 * drawable set here. Circle mode always forces a fixed aspect ratio.
	 */
	public final void initialize(final Matrix imageMatrix, final Rect imageRect, final RectF cropRect, boolean circle, boolean fixedAspect) {
		fixedAspect = circle ? true : fixedAspect;
		this.imageMatrix = new Matrix(imageMatrix);
		this.cropRect = cropRect;
		this.imageBounds = new RectF(imageRect);
		this.fixedAspect = fixedAspect;
		this.circleMode = circle;
		aspectRatio = this.cropRect.width() / this.cropRect.height();
		this.displayRect = computeDisplayRect();
		insidePaint.setARGB(125, 50, 50, 50);
		outsidePaint.setARGB(125, 50, 50, 50);
		outlinePaint.setStrokeWidth(3F);
		outlinePaint.setStyle(Paint.Style.STROKE);
		outlinePaint.setAntiAlias(true);
		mode = CropMode.None;
		handleDrawable = view.getResources().getDrawable(R.drawable.crop_handle);
	}

	/**
	 * Redraws only when the mode actually changes.
	 */
	public final void setMode(CropMode mode) {
		if (mode == this.mode)
			return;

		this.mode = mode;
		view.invalidate();
	}

	/**
	 * The casts truncate, so 10.7 becomes 10.
	 */
	public final Rect getCropRect() {
		return new Rect((int) cropRect.left, (int) cropRect.top, (int) cropRect.right, (int) cropRect.bottom);
	}

	/**
	 * Call after changing cropRect or imageMatrix from outside, since draw uses the cached rect.
	 */
	public final void updateDisplayRect() {
		this.displayRect = computeDisplayRect();
	}

	/**
	 * Screen-pixel band around the crop's radius where getDirection picks an edge rather than
	 * MOVE.
	 */
	protected static final int HIT_RADIUS = 20;

	/**
	 * Distinct bits, so moveHandle can test edge combinations with a bitwise AND.
	 */
	protected static final int GROW = 0x1;
	protected static final int LEFT = 0x1 << 1;
	protected static final int RIGHT = 0x1 << 2;
	protected static final int TOP = 0x1 << 3;
	protected static final int BOTTOM = 0x1 << 4;
	protected static final int MOVE = 0x1 << 5;
}
