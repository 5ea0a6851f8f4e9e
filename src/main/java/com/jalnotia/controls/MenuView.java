/*
 * Draws a draggable floating ball bitmap with an optional small badge, and docks the ball to a
 * nearby screen edge with a bounce when it is released. Touches go through onTouchEvent, which
 * picks a dock side from the ball's quadrant when the finger lifts after a drag, then passes every
 * event to a GestureDetector whose callbacks press, drag and tap the ball. Dragging and docking
 * share ballRect and animState. onDraw advances the dock animation one step per frame and calls
 * invalidate until the state returns to none. ballRect is built in onSizeChanged, so layout must
 * happen before touches or drawing.
 */
package com.jalnotia.controls;

import com.jalnotia.utils.common.BitmapLoader;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.jalnotia.R;
import com.jalnotia.utils.DensityUtil;

public class MenuView extends View implements GestureDetector.OnGestureListener {
	private Context context;
	private GestureDetector gestureDetector = null;
	/**
	 * fillPaint draws the ball at full opacity and the badge circle, dimPaint draws the resting
	 * ball faded, and textPaint draws the badge text.
	 */
	private Paint fillPaint, dimPaint, textPaint;
	private Bitmap ballBitmap;
	private MenuClickListener menuClickListener;
	public boolean pressed;
	/**
	 * Once true, the resting ball is drawn with fillPaint instead of the faded dimPaint.
	 */
	public boolean tapped;
	/**
	 * Set when the finger lifts, from the dock constants below; paired constants share one
	 * animation path, e.g. dockTop and dockTopRight both slide up.
	 */
	private int dockSide;
	/**
	 * Ball bounds in view pixels; every draw scales the whole bitmap into it and every hit test
	 * uses it. Null until onSizeChanged runs.
	 */
	private RectF ballRect;
	private String text = "";
	private boolean showText;
	/**
	 * Half the view size, used only to pick the quadrant when the finger lifts.
	 */
	private int centerX;
	private int centerY;
	/**
	 * One sixth of the view width and height, the distance the ball rebounds to from the edge,
	 * e.g. 320 px on a view 1920 px tall.
	 */
	private int edgeMarginX;
	private int edgeMarginY;
	private int viewWidth;
	private int viewHeight;
	private int bitmapWidth;
	private int bitmapHeight;

	/**
	 * Dragging follows the finger; slide start moves to the edge, slide back rebounds inward to
	 * edgeMargin, snapped returns to margin, and none stops redrawing.
	 */
	private final int modeNone = 0;
	private final int modeDragging = 1;
	private final int modeSlideStart = 2;
	private final int modeSlideBack = 3;
	private final int modeSnapped = 4;
	private final int dockTop = 11;
	private final int dockLeft = 12;
	private final int dockTopRight = 13;
	private final int dockRight = 14;
	private final int dockBottomLeft = 15;
	private final int dockLeftBottom = 16;
	private final int dockBottomRight = 17;
	private final int dockRightBottom = 18;

	/**
	 * margin is the resting gap from the edge; moveStep is how far the ball moves per frame while
	 * docking.
	 */
	private final int margin = (int) DensityUtil.dpToPx(10f);
	private final int moveStep = (int) DensityUtil.dpToPx(10f);

	private int animState = 0;

	public MenuView(Context context, AttributeSet attr) {
		super(context, attr);
		this.context = context;

		fillPaint = new Paint();
		fillPaint.setAntiAlias(true);
		fillPaint.setColor(this.context.getResources().getColor(R.color.num_bg));
		fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);

		dimPaint = new Paint();
		// 80 * 95 / 100 gives alpha 76; with DST_IN the bitmap keeps its colors but its alpha is
		// multiplied by 76/255, so the resting ball draws at about 30% opacity.
		int color = Color.argb(80 * 95 / 100, 0, 0, 0);
		dimPaint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.DST_IN));

		textPaint = new Paint();
		textPaint.setColor(this.context.getResources().getColor(R.color.white));
		textPaint.setStrokeWidth(DensityUtil.dpToPx(1f));
		textPaint.setTextSize(DensityUtil.dpToPx(10f));

		gestureDetector = new GestureDetector(this);

		// The bitmap's own size is the source rectangle when it is scaled into ballRect.
		ballBitmap = BitmapLoader.getInstance().loadBitmap(R.drawable.share_ball, this.context);
		bitmapWidth = ballBitmap.getWidth();
		bitmapHeight = ballBitmap.getHeight();
	}

	@Override
	public boolean onDown(MotionEvent e) {
		// Returning false for a down outside the ball means the view gets no later events of that
		// gesture, so touches elsewhere reach views beneath.
		if (ballRect.contains(e.getX(), e.getY())) {
			pressed = true;
			return true;
		} else {
			pressed = false;
			return false;
		}
	}

	/**
	 * The ball is drawn 50 dp square whatever the bitmap's pixel size.
	 */
	private int ballWidth = (int) DensityUtil.dpToPx(50f);
	private int ballHeight = (int) DensityUtil.dpToPx(50f);
	/**
	 * radius and textBaseline place the badge circle in the ball's top-right corner; textGap is
	 * the text's horizontal inset, changed by setText.
	 */
	private final int radius = (int) DensityUtil.dpToPx(8f);
	private final int textBaseline = (int) DensityUtil.dpToPx(12f);
	private int textGap = (int) DensityUtil.dpToPx(2f);

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Each animating branch moves ballRect one step and calls invalidate, so onDraw runs again
		// on the next frame until animState reaches modeNone.
		if (animState == modeSlideStart) {
			switch (dockSide) {
			case dockTop:
			case dockTopRight:
				// Steps toward the edge while at least one step remains, then clamps exactly to
				// it; e.g. top 25 with a 20 px step moves to 5, then clamps to 0.
				if (ballRect.top >= moveStep) {
					ballRect.top -= moveStep;
					ballRect.bottom -= moveStep;
				} else {
					ballRect.top = 0;
					ballRect.bottom = ballHeight;
					animState = modeSlideBack;
				}
				break;
			case dockLeft:
			case dockLeftBottom:
				if (ballRect.left >= moveStep) {
					ballRect.left -= moveStep;
					ballRect.right -= moveStep;
				} else {
					ballRect.left = 0;
					ballRect.right = ballWidth;
					animState = modeSlideBack;
				}
				break;
			case dockRight:
			case dockRightBottom:
				if (ballRect.right <= (viewWidth - moveStep)) {
					ballRect.left += moveStep;
					ballRect.right += moveStep;
				} else {
					ballRect.right = viewWidth;
					ballRect.left = viewWidth - ballWidth;
					animState = modeSlideBack;
				}
				break;
			case dockBottomLeft:
			case dockBottomRight:
				if (ballRect.bottom <= (viewHeight - moveStep)) {
					ballRect.top += moveStep;
					ballRect.bottom += moveStep;
				} else {
					ballRect.bottom = viewHeight;
					ballRect.top = viewHeight - ballHeight;
					animState = modeSlideBack;
				}
				break;
			}
			canvas.drawBitmap(ballBitmap, new Rect(0, 0, bitmapWidth, bitmapHeight), ballRect, fillPaint);
			invalidate();
		} else if (animState == modeSlideBack) {
			switch (dockSide) {
			case dockTop:
			case dockTopRight:
				// Rebounds inward from the edge to edgeMargin, clamping on the last step.
				if ((ballRect.top + moveStep) <= edgeMarginY) {
					ballRect.top += moveStep;
					ballRect.bottom += moveStep;
				} else {
					ballRect.top = edgeMarginY;
					ballRect.bottom = edgeMarginY + ballHeight;
					animState = modeSnapped;
				}
				break;
			case dockLeft:
			case dockLeftBottom:
				if ((ballRect.left + moveStep) <= edgeMarginX) {
					ballRect.left += moveStep;
					ballRect.right += moveStep;
				} else {
					ballRect.left = edgeMarginX;
					ballRect.right = edgeMarginX + ballWidth;
					animState = modeSnapped;
				}
				break;
			case dockRight:
			case dockRightBottom:
				if ((ballRect.right - moveStep) >= viewWidth - edgeMarginX) {
					ballRect.left -= moveStep;
					ballRect.right -= moveStep;
				} else {
					ballRect.left = viewWidth - edgeMarginX - ballWidth;
					ballRect.right = viewWidth - edgeMarginX;
					animState = modeSnapped;
				}
				break;
			case dockBottomLeft:
			case dockBottomRight:
				if ((ballRect.bottom - moveStep) >= viewHeight - edgeMarginY) {
					ballRect.top -= moveStep;
					ballRect.bottom -= moveStep;
				} else {
					ballRect.bottom = viewHeight - edgeMarginY;
					ballRect.top = viewHeight - edgeMarginY - ballHeight;
					animState = modeSnapped;
				}
				break;
			}
			canvas.drawBitmap(ballBitmap, new Rect(0, 0, bitmapWidth, bitmapHeight), ballRect, fillPaint);
			invalidate();
		} else if (animState == modeSnapped) {
			switch (dockSide) {
			case dockTop:
			case dockTopRight:
				// Returns outward to the resting margin; only the docked axis changes, the other
				// axis keeps where the ball was released.
				if ((ballRect.top - margin) >= moveStep) {
					ballRect.top -= moveStep;
					ballRect.bottom -= moveStep;
				} else {
					ballRect.top = margin;
					ballRect.bottom = ballHeight + margin;
					animState = modeNone;
				}
				break;
			case dockLeft:
			case dockLeftBottom:
				if ((ballRect.left - margin) >= moveStep) {
					ballRect.left -= moveStep;
					ballRect.right -= moveStep;
				} else {
					ballRect.left = margin;
					ballRect.right = ballWidth + margin;
					animState = modeNone;
				}
				break;
			case dockRight:
			case dockRightBottom:
				if ((ballRect.right) <= (viewWidth - moveStep - margin)) {
					ballRect.left += moveStep;
					ballRect.right += moveStep;
				} else {
					ballRect.right = viewWidth - margin;
					ballRect.left = viewWidth - ballWidth - margin;
					animState = modeNone;
				}
				break;
			case dockBottomLeft:
			case dockBottomRight:
				if (ballRect.bottom <= (viewHeight - moveStep - margin)) {
					ballRect.top += moveStep;
					ballRect.bottom += moveStep;
				} else {
					ballRect.bottom = viewHeight - margin;
					ballRect.top = viewHeight - ballHeight - margin;
					animState = modeNone;
				}
				break;
			}
			canvas.drawBitmap(ballBitmap, new Rect(0, 0, bitmapWidth, bitmapHeight), ballRect, fillPaint);
			invalidate();
		} else if (animState == modeDragging) {
			// While dragging, onScroll calls invalidate itself, so none is needed here.
			canvas.drawBitmap(ballBitmap, new Rect(0, 0, bitmapWidth, bitmapHeight), ballRect, fillPaint);
		} else {
			// At rest the ball is opaque only after a tap; otherwise it is drawn through dimPaint.
			if (tapped) {
				canvas.drawBitmap(ballBitmap, new Rect(0, 0, bitmapWidth, bitmapHeight), ballRect, fillPaint);
			} else {
				canvas.drawBitmap(ballBitmap, new Rect(0, 0, bitmapWidth, bitmapHeight), ballRect, dimPaint);
			}
		}
		if (showText) {
			// The badge circle touches the ball's top and right edges; the text starts at the
			// circle's left edge plus textGap.
			canvas.drawCircle(ballRect.right - radius, ballRect.top + radius, radius, fillPaint);
			canvas.drawText(text, ballRect.right - radius * 2 + textGap, ballRect.top + textBaseline, textPaint);
		}
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		// e1 is the gesture's down event, so a drag starts only if the gesture began on the ball.
		if (ballRect.contains(e1.getX(), e1.getY())) {
			animState = modeDragging;
		}
		// distanceX and distanceY are the previous minus the current position, hence subtracted.
		// The move applies only if all four edges stay strictly inside the view; otherwise this
		// whole step is dropped, so the ball halts at the border instead of sliding along it.
		if (animState == modeDragging && ((ballRect.left - distanceX) > 0f) && ((ballRect.right - distanceX) < (float) viewWidth)
				&& ((ballRect.top - distanceY) > 0f) && ((ballRect.bottom - distanceY) < (float) viewHeight)) {
			ballRect.left = ballRect.left - distanceX;
			ballRect.right = ballRect.right - distanceX;
			ballRect.top = ballRect.top - distanceY;
			ballRect.bottom = ballRect.bottom - distanceY;
			invalidate();
		}
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		// Any single tap resets the state, which also stops a docking animation where the ball
		// stands, since onDraw then no longer invalidates.
		animState = modeNone;
		if (ballRect.contains(e.getX(), e.getY())) {
			menuClickListener.onMenuClick();
			tapped = true;
			invalidate();
		}
		return false;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// 获取控件宽高
		viewWidth = getMeasuredWidth();
		viewHeight = getMeasuredHeight();
		centerX = viewWidth / 2;
		centerY = viewHeight / 2;
		// All of these are recomputed on every size change, and ballRect is then reset to the
		// bottom-left start, margin from both edges, dropping any docked position.
		edgeMarginX = viewWidth / 6;
		edgeMarginY = viewHeight / 6;
		// 主按钮位置和大小
		ballRect = new RectF(margin, viewHeight - margin - ballHeight, margin + ballWidth, viewHeight - margin);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The dock side is decided before the event reaches the gesture detector, so a lift after
		// a drag starts docking.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			if (animState == modeDragging) {
				animState = modeSlideStart;

				// In each quadrant the ball goes to whichever of its two nearest edges is closer;
				// e.g. on a 1080 x 1920 view a centre at (900, 300) is 180 from the right and 300
				// from the top, so dockRight.
				if (ballRect.centerX() <= centerX && ballRect.centerY() <= centerY) {// 左上
					if (ballRect.centerX() >= ballRect.centerY()) {
						dockSide = dockTop;
					} else {
						dockSide = dockLeft;
					}
				} else if (ballRect.centerX() > centerX && ballRect.centerY() <= centerY) {// 右上
					// Ties go to the top here and in the top-left, to the bottom in the
					// bottom-left, but to the right in the bottom-right because that test is
					// strict.
					if (viewWidth - ballRect.centerX() >= ballRect.centerY()) {
						dockSide = dockTopRight;
					} else {
						dockSide = dockRight;
					}
				} else if (ballRect.centerX() <= centerX && ballRect.centerY() > centerY) {// 左下
					if (ballRect.centerX() >= viewHeight - ballRect.centerY()) {
						dockSide = dockBottomLeft;
					} else {
						dockSide = dockLeftBottom;
					}
				} else if (ballRect.centerX() > centerX && ballRect.centerY() > centerY) {// 右下
					if ((viewWidth - ballRect.centerX()) > (viewHeight - ballRect.centerY())) {
						dockSide = dockBottomRight;
					} else {
						dockSide = dockRightBottom;
					}
				}
				invalidate();
			}
		}
		return gestureDetector.onTouchEvent(event);
	}

	/**
	 * 设置按钮点击监听接口
	 * 
	 * @param menuClickListener
	 *            按钮被点击时回调
	 */
	public void setMenuClickListener(MenuClickListener menuClickListener) {
		this.menuClickListener = menuClickListener;
	}

	/**
	 * Stores the badge text and whether it shows; a one-character text gets a 5 dp inset instead
	 * of 2 dp, moving it toward the circle's centre.
	 */
	public void setText(String text, boolean isShow) {
		this.text = text;
		showText = isShow;
		if (text.length() == 1) {
			textGap = (int) DensityUtil.dpToPx(5f);
		} else {
			textGap = (int) DensityUtil.dpToPx(2f);
		}
		invalidate();
	}
}
