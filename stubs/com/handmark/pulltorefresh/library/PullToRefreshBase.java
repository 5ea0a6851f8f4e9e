// Stand-in for Android-PullToRefresh's PullToRefreshBase: wraps a scrolling view; pulling it down
// past its top edge (or, in Mode.BOTH, up past its bottom edge) and letting go shows a
// "refreshing" bar and calls the OnRefreshListener, until onRefreshComplete().
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	public enum Mode {
		DISABLED, PULL_FROM_START, BOTH;

		boolean start() {
			return this != DISABLED;
		}

		boolean end() {
			return this == BOTH;
		}
	}

	public interface OnRefreshListener<V extends View> {
		void onRefresh(PullToRefreshBase<V> refreshView);
	}

	public interface OnLastItemVisibleListener {
		void onLastItemVisible();
	}

	private static final String PULL_LABEL = "下拉刷新";
	private static final String PULL_UP_LABEL = "上拉加载";
	private static final String RELEASE_LABEL = "松开刷新";
	private static final String REFRESHING_LABEL = "正在刷新…";

	protected final T refreshableView;
	private final TextView headerBar;
	private final TextView footerBar;
	private final int touchSlop;
	private final int threshold;

	private Mode mode = Mode.PULL_FROM_START;
	private boolean refreshing;
	private boolean scrollingWhileRefreshing;
	private OnRefreshListener<T> refreshListener;
	/** 1 while pulling from the start, -1 from the end, 0 when not pulling. */
	private int pulling;
	private float initialY;
	private int pulled;

	public PullToRefreshBase(Context context) {
		this(context, null);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		threshold = (int) (60 * context.getResources().getDisplayMetrics().density);
		headerBar = bar(context, PULL_LABEL);
		footerBar = bar(context, PULL_UP_LABEL);
		refreshableView = createRefreshableView(context, attrs);
		addView(headerBar, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
		addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
		addView(footerBar, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
	}

	private static TextView bar(Context context, String text) {
		TextView t = new TextView(context);
		t.setGravity(Gravity.CENTER);
		t.setText(text);
		return t;
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/** True when the wrapped view shows its first content at its top edge. */
	protected abstract boolean isReadyForPullStart();

	/** True when the wrapped view shows its last content at its bottom edge. */
	protected abstract boolean isReadyForPullEnd();

	public final T getRefreshableView() {
		return refreshableView;
	}

	/** Same as getRefreshableView(). */
	public final T i() {
		return refreshableView;
	}

	public final void setMode(Mode mode) {
		this.mode = mode;
	}

	public final Mode getMode() {
		return mode;
	}

	public final void setScrollingWhileRefreshingEnabled(boolean allowed) {
		scrollingWhileRefreshing = allowed;
	}

	public final void setOnRefreshListener(OnRefreshListener<T> listener) {
		refreshListener = listener;
	}

	public final boolean isRefreshing() {
		return refreshing;
	}

	/** Shows the refreshing bar and calls the refresh listener, unless already refreshing. */
	public final void setRefreshing() {
		setRefreshing(true);
	}

	public final void setRefreshing(boolean doScroll) {
		if (!refreshing) {
			startRefresh(headerBar);
		}
	}

	/** Ends the refresh: the bar goes away and pulling works again. */
	public final void onRefreshComplete() {
		refreshing = false;
		setBarHeight(headerBar, 0);
		setBarHeight(footerBar, 0);
		headerBar.setText(PULL_LABEL);
		footerBar.setText(PULL_UP_LABEL);
	}

	private void startRefresh(TextView bar) {
		refreshing = true;
		bar.setText(REFRESHING_LABEL);
		setBarHeight(bar, threshold);
		if (refreshListener != null) {
			refreshListener.onRefresh(this);
		}
	}

	private static void setBarHeight(View bar, int height) {
		LayoutParams lp = (LayoutParams) bar.getLayoutParams();
		if (lp.height != height) {
			lp.height = height;
			bar.setLayoutParams(lp);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (refreshing) {
			// a refresh blocks scrolling unless it is allowed
			return !scrollingWhileRefreshing;
		}
		if (!mode.start()) {
			return false;
		}
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			initialY = ev.getY();
			pulling = 0;
			break;
		case MotionEvent.ACTION_MOVE:
			float dy = ev.getY() - initialY;
			if (dy > touchSlop && isReadyForPullStart()) {
				pulling = 1;
			} else if (dy < -touchSlop && mode.end() && isReadyForPullEnd()) {
				pulling = -1;
			}
			break;
		default:
			pulling = 0;
			break;
		}
		return pulling != 0;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (refreshing) {
			return !scrollingWhileRefreshing;
		}
		if (!mode.start()) {
			return false;
		}
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			initialY = ev.getY();
			return isReadyForPullStart() || (mode.end() && isReadyForPullEnd());
		case MotionEvent.ACTION_MOVE:
			float dy = ev.getY() - initialY;
			if (pulling == 0) {
				if (dy > touchSlop && isReadyForPullStart()) {
					pulling = 1;
				} else if (dy < -touchSlop && mode.end() && isReadyForPullEnd()) {
					pulling = -1;
				}
			}
			if (pulling != 0) {
				// the bar follows the finger at half its speed
				pulled = Math.max(0, (int) (pulling * dy / 2));
				TextView bar = pulling > 0 ? headerBar : footerBar;
				bar.setText(pulled >= threshold ? RELEASE_LABEL : pulling > 0 ? PULL_LABEL : PULL_UP_LABEL);
				setBarHeight(bar, pulled);
				return true;
			}
			return false;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (pulling != 0) {
				TextView bar = pulling > 0 ? headerBar : footerBar;
				pulling = 0;
				if (pulled >= threshold && ev.getActionMasked() == MotionEvent.ACTION_UP) {
					startRefresh(bar);
				} else {
					onRefreshComplete();
				}
				pulled = 0;
				return true;
			}
			return false;
		default:
			return false;
		}
	}
}
