/*
 * A vertical layout whose first child, a LinearLayout header, slides up and down under the finger
 * by changing its top padding between -maxDragDistance and 0. dispatchTouchEvent runs the drag
 * before the children see the event. On release the header snaps fully open or fully hidden at the
 * halfway mark. A first move that is more horizontal than vertical cancels dragging for that
 * gesture. onInterceptTouchEvent claims ACTION_UP when the second child, a ListView or ScrollView,
 * sits at its top. setCanDrag(false) hands every event straight to the children.
 */
package com.jalnotia.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;

import com.jalnotia.utils.DensityUtil;

public class DragLayout extends LinearLayout implements
		android.widget.AbsListView.OnScrollListener {

	private LinearLayout contentView;

	/**
	 * Down point for the 8dp slop test.
	 */
	private int downX, downY;

	/**
	 * Y position already applied to the padding; each move adds only the change since this point.
	 */
	private int lastTouchY;

	/**
	 * Counts move events since the last down, so that the first one can decide the direction.
	 */
	private int moveCount;

	// 是否正在拖动
	private boolean dragging;

	/**
	 * Height to which the header can be hidden: the top padding stays within [-maxDragDistance,
	 * 0].
	 */
	private int maxDragDistance;

	private boolean canDrag = true;

	public DragLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The cast requires the first child to be a LinearLayout.
		contentView = (LinearLayout) getChildAt(0);
		// The content may be dragged up by its whole height, measured once before layout.
		contentView.measure(0, 0);
		maxDragDistance = contentView.getMeasuredHeight();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean handle = false;
		if (canDrag) {
			int moveY;
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				lastTouchY = (int) ev.getY();
				downX = (int) ev.getX();
				downY = lastTouchY;
				// Each new gesture starts out allowed to drag.
				dragging = true;
				moveCount = 0;
				break;
			case MotionEvent.ACTION_UP:
				moveCount = 0;
				if (dragging) {
					// Gives the padding after the final change, clamped. With maxDragDistance 200,
					// a padding of -80 snaps open to 5dp and -120 snaps hidden to -200.
					int duration = (int) ev.getY() + contentView.getPaddingTop()
							- lastTouchY;
					if (duration > 0)
						duration = 0;
					if (duration < -maxDragDistance)
						duration = -maxDragDistance;
					if (duration > -maxDragDistance / 2) {
						contentView.setPadding(
								(int) DensityUtil.dpToPx(5),
								(int) DensityUtil.dpToPx(5),
								(int) DensityUtil.dpToPx(5),
								(int) DensityUtil.dpToPx(5));
					} else {
						contentView.setPadding(
								(int) DensityUtil.dpToPx(5),
								-maxDragDistance,
								(int) DensityUtil.dpToPx(5),
								(int) DensityUtil.dpToPx(5));
					}
				}
				break;
			case MotionEvent.ACTION_MOVE:
				moveCount++;
				int moveX = (int) ev.getX();
				moveY = (int) ev.getY();
				if (Math.abs(moveX - downX) > DensityUtil.dpToPx(8)
						|| Math.abs(moveY - downY) > DensityUtil.dpToPx(8)) {
					if (dragging) {
						// This applies only when the very first move already passes the slop. A
						// mostly horizontal first move stops the drag and returns false without
						// passing the event to the children.
						if (moveCount == 1
								&& (Math.abs(moveX - downX) > Math.abs(moveY
										- downY))) {
							dragging = false;
							return handle;
						}
						// The new top padding is the current padding plus the change since the
						// last move, clamped to [-maxDragDistance, 0].
						int duration = (contentView.getPaddingTop()
								+ (moveY - lastTouchY));
						if (duration > 0)
							duration = 0;
						if (duration < -maxDragDistance)
							duration = -maxDragDistance;
						contentView.setPadding(
								(int) DensityUtil.dpToPx(5),
								duration,
								(int) DensityUtil.dpToPx(5),
								(int) DensityUtil.dpToPx(5));
						lastTouchY = moveY;
						handle = true;

						// While the header is partly hidden the move is consumed here. At either
						// end it falls through to the children, so they can scroll.
						if (duration > -maxDragDistance && duration < 0)
							return handle;
					}
				}
				break;
			}
		}

		handle = super.dispatchTouchEvent(ev);
		return handle;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// The 3dp test measures from the down point.
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = (int) ev.getY();
			break;
		// Intercepts the release only after more than 3dp of vertical travel while the second
		// child is scrolled to its top.
		case MotionEvent.ACTION_UP:
			int moveY = (int) ev.getY();
			if (Math.abs(moveY - downY) > DensityUtil.dpToPx(3)) {
				boolean scrollStart = false;
				if (getChildCount() > 1) {
					View view = getChildAt(1);
					if (view instanceof ListView) {
						if (((ListView) view).getChildAt(0) != null) {
							int top = ((ListView) view).getChildAt(0).getTop();
							int listtop = ((ListView) view).getListPaddingTop();
							int distance = Math.abs(top - listtop);
							// A ListView counts as at its top when position 0 is the first one
							// visible and its first row is within 3 px of the list's top padding.
							scrollStart = (distance < 3 && ((ListView) view)
									.getFirstVisiblePosition() == 0);
						}
					} else if (view instanceof ScrollView) {
						scrollStart = ((ScrollView) view).getScrollY() == 0;
					}
				}
				if (scrollStart)
					return true;
			}
			break;
		}
		return false;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	/**
	 * When false, dispatchTouchEvent skips the drag logic and passes events straight to the
	 * children.
	 */
	public void setCanDrag(boolean canDrag) {
		this.canDrag = canDrag;
	}

}
