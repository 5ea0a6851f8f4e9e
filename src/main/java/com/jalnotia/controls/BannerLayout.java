/*
 * Horizontally paged container that lays its children side by side, follows finger drags and snaps
 * to the nearest page with an animated Scroller. Each child is measured with the container's own
 * specs, so every page is as wide as the container. A touch stops autoplay and increments
 * pageIndex. On release the view snaps, re-enables autoplay and posts a delayed message whose code
 * is pageIndex to BannerHandler, as init also does on creation.
 */
package com.jalnotia.controls;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

public class BannerLayout extends ViewGroup {

	private Scroller scroller;

	private float lastX;
	int currentPage = 0;
	boolean autoPlay = true;
	int interval = 6 * 1000;
	int pageIndex = 0;
	public BannerLayout(Context context) {
		super(context);
		init(context);
	}

	public BannerLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public BannerLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void snapToPage() {
		int scrollX = getScrollX();
		int width = getWidth();
		// Rounds to the nearest page: width 400 and scrollX 650 give (650+200)/400 = 2. This local
		// shadows the field, which scrollToPage sets.
		int currentPage = (scrollX + (width / 2)) / width;
		scrollToPage(currentPage);
	}

	void scrollToPage(int currentPage) {
		final int moveToX = currentPage * getWidth();
		final int delta = moveToX - getScrollX();
		// The scroll animates over 1500ms, and computeScroll advances it on each frame.
		scroller.startScroll(getScrollX(), 0, delta, 0, 1500);
		invalidate();
		this.currentPage = currentPage;
	}

	private void init(Context context) {
		scroller = new Scroller(context, new DecelerateInterpolator(2));
		
		// handler is set by a field initializer, which Java runs before the constructor body calls
		// init, so it is already assigned here.
		handler.sendEmptyMessageDelayed(pageIndex, interval);
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), 0);
			postInvalidate();
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int childLeft = 0;

		int count = getChildCount();

		for (int i = 0; i < count; i++) {
			View childView = getChildAt(i);
			if (childView.getVisibility() != View.GONE) {
				int childWidth = childView.getMeasuredWidth();
				childView.layout(childLeft, 0, childLeft + childWidth, childView
						.getMeasuredHeight());
				childLeft += childWidth;
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int maxHeight = -1;
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);
			maxHeight = Math.max(maxHeight, getChildAt(i).getMeasuredHeight());
		}

		// Height is the tallest child's height, capped at the spec size unless the spec is
		// UNSPECIFIED.
		if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
			maxHeight = Math.min(maxHeight, MeasureSpec.getSize(heightMeasureSpec));
		}

		setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), maxHeight);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean result = false;

		// Drag mode...
		if (getChildCount() != 0) {
			int action = event.getAction();
			final float eventX = event.getX();
			switch (action) {
			case MotionEvent.ACTION_DOWN:
				autoPlay = false;
				pageIndex++;
				lastX = eventX;

				// stop the scrolling
				if (!scroller.isFinished()) {
					scroller.abortAnimation();
				}
				// Returning true on down makes the rest of the gesture arrive at this view.
				result = true;
				break;

			case MotionEvent.ACTION_MOVE:
				int dx = (int) (lastX - eventX);
				lastX = eventX;

				// For right and left limits - decelerate the movement so it
				// appears some sort of resistance...
				if (currentPage == 0 && dx < 0 || getChildCount() - 1 == currentPage
						&& dx > 0) {
					scrollBy(dx / 4, 0);
				}
				else {
					scrollBy(dx, 0);
				}

				int width = getWidth();
				// Uses the same nearest-page rounding as snapToPage and keeps the value current
				// during the drag, so the edge check sees the page in view.
				currentPage = (getScrollX() + (width / 2)) / width;
				result = true;
				break;

			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				snapToPage();
				if(!autoPlay){
					autoPlay=true;
					handler.sendEmptyMessageDelayed(pageIndex, interval);
				}
				break;
			}
		}

		return result;
	}
	@Override
	protected void finalize() throws Throwable {
		super.finalize();
	}
	Handler handler = new BannerHandler(this);
	
}
