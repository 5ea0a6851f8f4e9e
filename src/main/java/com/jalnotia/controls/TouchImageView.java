/*
 * An image view with pinch zoom, panning and animated settling; an ImageState object holds the
 * bitmap's position and scale and does the drawing. Touch events go to a gesture handler and a
 * gesture detector, which call back into onDown, onScale and onUp. onUp starts a scroll that pulls
 * the image back inside the view and a zoom animation that clamps the scale to between 1 and 3.
 * onDraw advances both animations frame by frame and posts another frame until neither is running.
 * No drawing or zooming happens until setImageBitmap creates the ImageState.
 */
package com.jalnotia.controls;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * 处理图像的放大和缩小
 * 
 */
public class TouchImageView extends android.widget.ImageView implements TouchImageListener {

	ZoomAnimator zoomAnimator = new ZoomAnimator(this);
	boolean touching = false;
	boolean animating = false;
	/**
	 * Null until setImageBitmap runs. Each path that uses it checks for null first, except
	 * snapToBounds, which is reached only from onUp after that check.
	 */
	ImageState image = null;
	private GestureDetectorHelper gestureDetector = new GestureDetectorHelper(
			this);
	private ScaleDetectorHelper scaleDetector = new ScaleDetectorHelper();
	private final TouchGestureHandler gestureHandler;

	static final Interpolator interpolator = new ZoomInterpolator();

	Scroller scroller;

	private boolean scaling = false;
	/**
	 * updateState reports bits 0x1 and 0x2 as flags; with the value 1, only bit 0x1 is set.
	 */
	private int touchFlags = 0x00000001;

	public TouchImageView(Context context) {
		this(context, null);
		this.setBackgroundColor(Color.BLACK);
	}

	public TouchImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
		this.setBackgroundColor(Color.BLACK);
	}

	public TouchImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		gestureHandler = new TouchGestureHandler(this, context,
				new TouchGestureCallback(this));
		scroller = new Scroller(context, interpolator);
		this.setBackgroundColor(Color.BLACK);
	}

	// animates the scale back to 1 and scrolls to the given point, clamped to the image bounds
	static void resetZoomTo(TouchImageView view, float x, float y) {
		// A target outside the image is clamped to its edges: for example, with image left 0 and
		// right 1000, x = 1200 becomes 1000.
		if (view.image != null) {
			if (!view.image.contains(x, y)) {
				x = Math.max(view.image.getLeft(),
						Math.min(x, view.image.getRight()));
				y = Math.max(view.image.getTop(),
						Math.min(y, view.image.getBottom()));
			}
			view.zoomAnimator.setScaleRange(view.image.getScaleX(), 1.0f);
			view.zoomAnimator.prepare();
			view.zoomAnimator.start();
			int startX = (int) view.image.getCenterX();
			int startY = (int) view.image.getCenterY();
			int dx = (int) x - startX;
			int dy = (int) y - startY;
			if (dx != 0 || dy != 0) {
				view.scroller.forceFinished(true);
				view.scroller.startScroll(startX, startY, dx, dy, 300);
			}
			ViewCompat.postInvalidateOnAnimation(view);
		}
	}

	static void markAnimating(TouchImageView view) {
		view.animating = true;
	}

	@Override
	public final Object getImage() {
		return image;
	}

	@Override
	public final void updateState(Object state, ImageRegionCallback callback) {
		// The scale passed on is the mean of both axes, so scale x 2 and scale y 1 give 1.5. The
		// third argument is true when bit 0x2 is clear, and the fifth when it is set.
		ImageState renderInfo = (ImageState) state;
		callback.set(renderInfo.getCenterX(), renderInfo.getCenterY(),
				(touchFlags & 0x00000002) == 0, (renderInfo.getScaleX() + renderInfo
						.getScaleY()) / 2.0f, (touchFlags & 0x00000002) != 0,
				renderInfo.getScaleX(), renderInfo.getScaleY(), (touchFlags & 0x00000001) != 0);

	}

	@Override
	public final boolean onScale(float focusX, float focusY, float scaleFactor) {
		if (image != null) {
			image.scaleAt(focusX, focusY, scaleFactor, scaleFactor);
			ViewCompat.postInvalidateOnAnimation(this);
		}
		return true;
	}

	@Override
	public final boolean onDown() {
		touching = true;
		return true;
	}

	@Override
	public final void onUp() {
		touching = false;

		if (image != null) {
			boolean ret = snapToBounds();

			// After snapping, a scale above 3 animates back to 3 and a scale below 1 animates up
			// to 1. A new frame is posted only if a scroll or zoom was started.
			if (image.getScaleX() > 3.0f) {
				ret = true;
				zoomAnimator.setScaleRange(image.getScaleX(), 3.0f);
				zoomAnimator.start();
			} else if (image.getScaleX() < 1.0f) {
				ret = true;
				zoomAnimator.setScaleRange(image.getScaleX(), 1.0f);
				zoomAnimator.start();
			}

			if (ret) {
				ViewCompat.postInvalidateOnAnimation(this);
			}
		}
	}

	/**
	 * Handles each axis in turn: an image smaller than the view is centred; otherwise a gap at the
	 * far or near edge is closed by moving the centre. For example, with view width 1080 and an
	 * image with left -1200, right 800 and centre -200, the right edge is 280 short, so the centre
	 * scrolls to 80 over 600ms. Returns whether a scroll began.
	 */
	final boolean snapToBounds() {
		float left = image.getCenterX(), top = image.getCenterY();
		boolean needScroll = false;
		int scrollX = (int) left, scrollY = (int) top;

		if (image.getRight() - image.getLeft() < image.getViewWidth()) {
			needScroll = true;
			left = image.getViewWidth() / 2;
		} else if (image.getRight() < image.getViewWidth()) {
			needScroll = true;
			left = image.getCenterX() + (image.getViewWidth() - image.getRight());
		} else if (image.getLeft() > 0) {
			needScroll = true;
			left = image.getCenterX() - image.getLeft();
		}

		if (image.getBottom() - image.getTop() < image.getViewHeight()) {
			needScroll = true;
			top = image.getViewHeight() / 2;
		} else if (image.getBottom() < image.getViewHeight()) {
			needScroll = true;
			top = image.getCenterY() + (image.getViewHeight() - image.getBottom());
		} else if (image.getTop() > 0) {
			needScroll = true;
			top = image.getCenterY() - image.getTop();
		}

		final int newX = (int) left;
		final int newY = (int) top;
		needScroll = needScroll && (newX != scrollX || newY != scrollY);
		if (needScroll) {
			scroller.forceFinished(true);
			scroller.startScroll(scrollX, scrollY, newX - scrollX, newY
					- scrollY, 600);
		}

		return needScroll;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (this.image != null) {
			image.update();
			image.draw(canvas);

			boolean needInvalidate = scaling;
			float newX = image.getCenterX(), newY = image.getCenterY();
			float newScale = image.getScaleX();
			float newMaxScale = image.getScaleY();

			// The scale and scroll animations advance together, and either one still running keeps
			// the frame loop going.
			if (zoomAnimator.computeScale(SystemClock.uptimeMillis())) {
				newScale = newMaxScale = zoomAnimator.getCurrentScale();
				needInvalidate = true;
			}

			if (!scroller.isFinished()) {
				if (scroller.computeScrollOffset()) {
					newX = scroller.getCurrX();
					newY = scroller.getCurrY();

					needInvalidate = true;
				}
			}

			if (needInvalidate) {
				// While animating is set, only the scrolled position is applied, through moveTo.
				// When moveTo returns false, the scroll is aborted and the flag is cleared.
				if (!animating) {
					image.setPositionAndScale(newX, newY, newScale, newMaxScale);
					ViewCompat.postInvalidateOnAnimation(this);
				} else {
					if (image.moveTo(newX, newY)) {
						ViewCompat.postInvalidateOnAnimation(this);
					} else {
						animating = false;
						scroller.abortAnimation();
					}
				}
			} else {
				animating = false;
				scroller.abortAnimation();
				zoomAnimator.reset();
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		gestureHandler.onTouchEvent(event);
		gestureDetector.onTouchEvent(event);
		// Always consumes the event, so the view keeps receiving the rest of the gesture.
		return true;
	}

	public void setImageBitmap(Bitmap bitmap) {
		// Replaces the whole ImageState, dropping any zoom and offset from the previous bitmap;
		// the bitmap is not handed to ImageView itself.
		image = new ImageState(this, bitmap);
		invalidate();
	}

	TapListener tapListener;

	public void setTapListener(TapListener tapListener) {
		this.tapListener = tapListener;
	}

	protected static void doNothing() {
	};

}
