/*
 * The wheel does not scroll its children; it recreates them on every change. rebuild removes all
 * rows and asks the adapter for visibleItems views centred on currentItem, passing the old views
 * back as convert views. A touch move becomes whole-item steps that call setCurrentItem, which
 * sets the adapter's highlight, rebuilds, and then tells the changing listeners. The first full
 * step of a drag fires onScrollingStarted, and lifting or cancelling fires onScrollingFinished.
 */
package com.jalnotia.view.wheel.widget.views;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.jalnotia.view.wheel.widget.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of text items: it shows visibleItems rows around the current item, and a drag
 * turns it one item per row height. Changing listeners hear every change of the current item,
 * scrolling listeners the start and end of a drag.
 */
public class WheelView extends LinearLayout {

	private WheelViewAdapter adapter;
	private int currentItem = 0;
	private int visibleItems = 5;
	private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
	private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();
	private float lastY;
	private boolean scrolling;

	/**
	 * Registered in setViewAdapter, so the adapter's updateItems rebuilds this wheel.
	 */
	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			rebuild();
		}
	};

	public WheelView(Context context) {
		super(context);
		init();
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER_HORIZONTAL);
	}

	public final void setViewAdapter(WheelViewAdapter viewAdapter) {
		if (adapter != null) {
			adapter.unregisterDataSetObserver(observer);
		}
		adapter = viewAdapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(observer);
		}
		// Runs for a null adapter too, which clears the old rows.
		rebuild();
	}

	public final WheelViewAdapter getViewAdapter() {
		return adapter;
	}

	public final void setVisibleItems(int count) {
		visibleItems = count;
		rebuild();
	}

	public final int getVisibleItems() {
		return visibleItems;
	}

	public final int getCurrentItem() {
		return currentItem;
	}

	/** Moves to index; an index outside the items is ignored. */
	public final void setCurrentItem(int index) {
		// The same-index check means listeners hear only real changes.
		if (adapter == null || index < 0 || index >= adapter.getItemsCount() || index == currentItem) {
			return;
		}
		currentItem = index;
		adapter.setCurrentIndex(index);
		rebuild();
		for (OnWheelChangedListener listener : new ArrayList<OnWheelChangedListener>(changingListeners)) {
			listener.onChanged(this);
		}
	}

	public final void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public final void removeChangingListener(OnWheelChangedListener listener) {
		changingListeners.remove(listener);
	}

	public final void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	public final void removeScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.remove(listener);
	}

	private void rebuild() {
		List<View> old = new ArrayList<View>();
		for (int i = 0; i < getChildCount(); i++) {
			old.add(getChildAt(i));
		}
		removeAllViews();
		if (adapter == null) {
			return;
		}
		// With 5 visible items and current item 3, the rows show indices 1 to 5. With current item
		// 0, the first two rows ask for -2 and -1, which the adapter rejects.
		int half = visibleItems / 2;
		for (int i = currentItem - half, n = 0; n < visibleItems; i++, n++) {
			// Old views are handed back in their previous order.
			View convert = old.isEmpty() ? null : old.remove(0);
			View item = adapter.getItem(i, convert, this);
			if (item == null) {
				item = new View(getContext());
				// The spacer's height comes from the first row added so far in this rebuild, if
				// that row has a height.
				item.setMinimumHeight(itemHeight());
			}
			addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}
	}

	private int itemHeight() {
		int h = getChildCount() > 0 ? getChildAt(0).getHeight() : 0;
		// Falls back to 40 density-independent pixels, for example 120 px at density 3.
		return h > 0 ? h : (int) (40 * getResources().getDisplayMetrics().density);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || adapter == null) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = event.getY();
			return true;
		case MotionEvent.ACTION_MOVE:
			float dy = event.getY() - lastY;
			int step = itemHeight();
			// A move shorter than one row leaves lastY alone, so small moves add up until they
			// reach a full step.
			if (Math.abs(dy) >= step) {
				if (!scrolling) {
					scrolling = true;
					for (OnWheelScrollListener listener : new ArrayList<OnWheelScrollListener>(scrollingListeners)) {
						listener.onScrollingStarted(this);
					}
				}
				// Truncates toward zero. A dy of 130 with a step of 40 gives 3 items, and lastY
				// advances by 120, carrying 10 px into the next move.
				int items = (int) (dy / step);
				lastY += items * step;
				// Dragging down (positive dy) goes to earlier items, and the target is clamped to
				// the item range.
				int target = Math.max(0, Math.min(adapter.getItemsCount() - 1, currentItem - items));
				setCurrentItem(target);
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// A tap with no full step never started a scroll, so neither scrolling callback fires.
			if (scrolling) {
				scrolling = false;
				for (OnWheelScrollListener listener : new ArrayList<OnWheelScrollListener>(scrollingListeners)) {
					listener.onScrollingFinished(this);
				}
			}
			return true;
		}
		return super.onTouchEvent(event);
	}
}
