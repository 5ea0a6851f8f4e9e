/*
 * Shows one adapter view at a time, filling the whole view. Every change of page goes through
 * setSelection: a fling, showNext, a data change, and setAdapter. setSelection clamps the index,
 * swaps the child, and passes the page to the indicator and listener. startAutoFlowTimer and touch
 * releases schedule message 0 on autoScrollHandler. A touch down drops the pending message, and
 * stopAutoFlowTimer or release cancels it.
 */
package com.jalnotia.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Adapter;

import com.jalnotia.controls.FlowIndicator;

/**
 * 轮播图：一次显示适配器的一页，左右滑动或定时切到相邻页。适配器通常返回很大的数量、按
 * position % 实际张数取图，所以 setSelection(张数 * 1000) 这样的起点可以向两边一直翻；
 * setmSideBuffer 给出实际张数，供指示器画点。
 */
public class ViewFlow extends ViewGroup {

	/** 页面切换监听 */
	public interface ViewFlowListener {
		default void onSwitched(View view, int position) {
		}
	}

	private Adapter adapter;
	private int sideBuffer = 2;
	/**
	 * The adapter position shown. After setSelection with a non-empty adapter it lies in
	 * 0..count-1, and flings and showNext step from it.
	 */
	int selectedIndex = 0;
	int currentScreen = 0;
	/**
	 * Stays true until startAutoFlowTimer runs. It decides whether lifting a finger reschedules
	 * the auto-advance message.
	 */
	boolean autoScrollPaused = true;
	long autoScrollInterval = 3000;
	private FlowIndicator flowIndicator;
	private ViewFlowPageListener pageListener;
	private final Handler autoScrollHandler = new ViewFlowAutoScrollHandler(this);
	/**
	 * Registered only when setAdapter runs before the view has a width, and removed again in
	 * release.
	 */
	final ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewFlowLayoutListener(this);
	private final GestureDetector gestureDetector;
	private final DataSetObserver dataObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			// Data changes re-show the current index, clamped to the new count. An empty adapter
			// clears the children.
			setSelection(selectedIndex);
		}
	};

	public ViewFlow(Context context) {
		this(context, null);
	}

	public ViewFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				return true;
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				View child = getChildAt(0);
				// A tap becomes a click on the page shown.
				return child != null && child.performClick();
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				if (Math.abs(velocityX) > Math.abs(velocityY)) {
					// This fling is mostly horizontal. Negative velocityX (finger moving left)
					// goes to the next index, anything else to the previous one. setSelection
					// clamps at both ends.
					setSelection(velocityX < 0 ? selectedIndex + 1 : selectedIndex - 1);
					return true;
				}
				return false;
			}
		});
	}

	public final void setAdapter(Adapter newAdapter) {
		if (adapter != null) {
			adapter.unregisterDataSetObserver(dataObserver);
		}
		adapter = newAdapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(dataObserver);
		}
		// Before the first layout the width is 0, so the indicator offset computed in setSelection
		// would be 0. The layout listener is added for that case.
		if (getWidth() == 0) {
			getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
		}
		setSelection(selectedIndex);
	}

	public final Adapter getAdapter() {
		return adapter;
	}

	/** 显示适配器中第 position 项 */
	public final void setSelection(int position) {
		if (adapter == null || adapter.getCount() == 0) {
			removeAllViews();
			return;
		}
		// Out-of-range positions are clamped: with 5 items, 7 becomes 4 and -1 becomes 0.
		if (position < 0) {
			position = 0;
		} else if (position >= adapter.getCount()) {
			position = adapter.getCount() - 1;
		}
		selectedIndex = position;
		View old = getChildCount() > 0 ? getChildAt(0) : null;
		// No recycled view is passed in. The child is replaced only when the adapter returns a
		// different instance, so an adapter that reuses one view skips the remove and add.
		View view = adapter.getView(position, null, this);
		if (view != old) {
			removeAllViews();
			addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		}
		currentScreen = 0;
		// Maps the endless position to a real picture: with sideBuffer 3 and position 3001, page
		// is 1, and with a width of 1080 the indicator gets 1080. When sideBuffer is 0 or below,
		// the position is used as it is.
		int page = sideBuffer > 0 ? position % sideBuffer : position;
		if (flowIndicator != null) {
			flowIndicator.setCurrentPosition(page * getWidth());
		}
		if (pageListener != null) {
			pageListener.onPageSelected(page * getWidth());
			pageListener.onSwitched(view, position);
		}
	}

	/** 切到下一页 */
	final void showNext() {
		setSelection(selectedIndex + 1);
	}

	public final int getSelectedItemPosition() {
		return selectedIndex;
	}

	/** 实际的图片张数 */
	public final void setmSideBuffer(int count) {
		sideBuffer = count;
	}

	public final int getViewsCount() {
		return sideBuffer;
	}

	public final int getPageCount() {
		return sideBuffer;
	}

	public final void setFlowIndicator(FlowIndicator indicator) {
		flowIndicator = indicator;
		indicator.setViewFlow(this);
	}

	public final void setFlowIndicator(ViewFlowPageListener listener) {
		pageListener = listener;
		listener.setViewFlow(this);
	}

	public final void setTimeSpan(long interval) {
		autoScrollInterval = interval;
	}

	public final void startAutoFlowTimer() {
		autoScrollPaused = false;
		// Removing first leaves at most one pending message, so repeated starts don't make pages
		// switch faster.
		autoScrollHandler.removeMessages(0);
		autoScrollHandler.sendEmptyMessageDelayed(0, autoScrollInterval);
	}

	public final void stopAutoFlowTimer() {
		autoScrollPaused = true;
		autoScrollHandler.removeMessages(0);
	}

	/** 开始自动轮播 */
	public final void startAutoScroll() {
		startAutoFlowTimer();
	}

	/** 停止自动轮播 */
	public final void stopAutoScroll() {
		stopAutoFlowTimer();
	}

	/** 停止轮播并断开适配器 */
	public final void release() {
		stopAutoFlowTimer();
		if (adapter != null) {
			adapter.unregisterDataSetObserver(dataObserver);
		}
		getViewTreeObserver().removeGlobalOnLayoutListener(globalLayoutListener);
	}

	@Override
	protected void onDetachedFromWindow() {
		// Pending switches are dropped without setting autoScrollPaused, so a later touch release
		// still schedules one.
		autoScrollHandler.removeMessages(0);
		super.onDetachedFromWindow();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		gestureDetector.onTouchEvent(ev);
		// Intercepting moves takes the drag away from the child. The detector has already seen the
		// down event, so a fling is still recognised.
		return ev.getAction() == MotionEvent.ACTION_MOVE;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// A touch holds the auto-advance. On release or cancel it is rescheduled a full
			// interval later, unless the timer was stopped.
			autoScrollHandler.removeMessages(0);
		} else if ((event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
				&& !autoScrollPaused) {
			autoScrollHandler.sendEmptyMessageDelayed(0, autoScrollInterval);
		}
		return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		int childHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// Children always get the exact width. Their height is exact unless the parent sets no
			// limit.
			int hSpec = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
					? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
					: MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
			child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), hSpec);
			childHeight = Math.max(childHeight, child.getMeasuredHeight());
		}
		// EXACTLY keeps the spec size. AT_MOST takes the tallest child up to the limit, so a 400
		// child under AT_MOST 600 gives 400. Otherwise the height is the tallest child.
		if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
			height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST
					? Math.min(childHeight, height) : childHeight;
		}
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		for (int i = 0; i < getChildCount(); i++) {
			// Each child covers the whole view from the local origin.
			getChildAt(i).layout(0, 0, r - l, b - t);
		}
	}
}
