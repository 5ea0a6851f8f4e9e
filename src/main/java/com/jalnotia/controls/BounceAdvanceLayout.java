/*
 * Pull-to-refresh container: a vertical LinearLayout whose header child is hidden above the
 * content by a negative top padding and shown as the user drags down. dispatchTouchEvent turns
 * finger movement into header padding and moves a state value between idle, pulling,
 * release-to-refresh and refreshing. updateState then sets the padding for fixed states, swaps the
 * header drawables and posts the two task runnables to the handler. setonRefreshListener must run
 * first: it looks up the header views, measures the header, records the content child at index 1
 * and only then enables touch handling. For list content, onScroll keeps the first visible
 * position so touch handling can tell when the list is at its top.
 */
package com.jalnotia.controls;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;

import com.jalnotia.R;
import com.jalnotia.utils.DensityUtil;

public class BounceAdvanceLayout extends LinearLayout implements
		AbsListView.OnScrollListener {

	/**
	 * Re-read from the arrow background each time updateState swaps the resource, so it matches
	 * the drawable currently shown.
	 */
	AnimationDrawable arrowAnimation;

	private Handler handler = new Handler();
	private LinearLayout headerLayout;
	private ImageView arrowImage;
	private View tipView;
	/**
	 * First visible item position of list content, written by onScroll; any nonzero value means
	 * the list is not at its top.
	 */
	private int listScrollY;
	private View contentView;
	private ChildType childType;
	// 0: release to refresh, 1: pulling, 2: refreshing, 3: idle
	private int state = 3;
	/**
	 * Y where the current pull began; the drag distance y - startY drives the pulling states.
	 */
	private int startY;
	private int lastY;
	private int downY;
	private RefreshListener refreshListener;
	/**
	 * Stays false until setonRefreshListener has found the header and content, so
	 * dispatchTouchEvent skips all pull handling before then.
	 */
	private boolean refreshEnabled;
	/**
	 * Measured header height in pixels; a top padding of -headerHeight hides the header
	 * completely.
	 */
	private int headerHeight;
	/**
	 * Set once a gesture is seen while the content is at its top; pull logic runs only while it is
	 * set, and up or cancel clears it.
	 */
	private boolean touchStarted;
	private boolean armed;

	public BounceAdvanceLayout(Context context) {
		this(context, null);
	}

	public BounceAdvanceLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	/**
	 * Case 2 pads 0 to show the whole header and case 3 pads -headerHeight to hide it; cases 0 and
	 * 1 leave the padding to dispatchTouchEvent, which sets it from the drag. Needs the header
	 * views found by setonRefreshListener.
	 */
	private void updateState() {

		switch (state) {
		case 0:
			handler.post(pullRunnable);
			tipView.setVisibility(View.VISIBLE);
			tipView.setBackgroundResource(R.drawable.xiala_songkai_des);
			arrowImage.setBackgroundResource(R.anim.xiala_fangshou_anim);
			arrowAnimation = (AnimationDrawable) arrowImage.getBackground();
			handler.post(settleRunnable);
			break;
		case 1:
			handler.post(pullRunnable);
			tipView.setVisibility(View.VISIBLE);
			arrowImage.setBackgroundResource(R.anim.xiala_start_anim);
			arrowAnimation = (AnimationDrawable) arrowImage.getBackground();
			handler.post(settleRunnable);
			if (armed) {
				armed = false;
				tipView.setBackgroundResource(R.drawable.xiala_start_des);
			} else {
				tipView.setBackgroundResource(R.drawable.xiala_start_des);
			}
			break;
		case 2:
			handler.post(pullRunnable);
			headerLayout.setPadding(0, 0, 0, 0);
			tipView.setBackgroundResource(R.drawable.xiala_loading_des);
			arrowImage.setBackgroundResource(R.anim.xiala_done_anim);
			arrowAnimation = (AnimationDrawable) arrowImage.getBackground();
			handler.post(settleRunnable);
			break;
		case 3:
			handler.post(pullRunnable);
			arrowImage.setBackgroundResource(R.anim.xiala_start_anim);
			arrowAnimation = (AnimationDrawable) arrowImage.getBackground();
			handler.post(settleRunnable);
			headerLayout.setPadding(0, headerHeight * -1, 0, 0);
			tipView.setBackgroundResource(R.drawable.xiala_start_des);
			break;
		}
	}

	/**
	 * Skips an animation that is already running, so repeated calls do not restart its frames.
	 */
	protected static void startAnimation(AnimationDrawable arrowAnimation) {
		if (arrowAnimation != null && !arrowAnimation.isRunning()) {
			arrowAnimation.run();
		}

	}

	protected static void stopAnimation(AnimationDrawable arrowAnimation) {
		if (arrowAnimation != null && arrowAnimation.isRunning()) {
			arrowAnimation.stop();
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {

		// scrollY is 0 only when the content may be at its top: for a list the first visible
		// position, for a scroll view its scroll offset.
		if (refreshEnabled) {
			int scrollY = 0;

			switch (childType) {
			case LIST_VIEW:
				scrollY = listScrollY;
				break;
			case SCROLL_VIEW:
				scrollY = contentView.getScrollY();
				break;
			}

			switch (ev.getAction()) {

			case MotionEvent.ACTION_DOWN:

				// Position 0 can still be partly scrolled off, so for a list the first child's top
				// must also be 0 (or the list empty) before a pull may begin.
				if (scrollY == 0 && !touchStarted) {

					if (childType != ChildType.LIST_VIEW
							|| ((ViewGroup) contentView).getChildAt(0) == null
							|| ((ViewGroup) contentView).getChildAt(0).getTop() == 0) {

						touchStarted = true;
						startY = (int) ev.getY();
					}

				}

				lastY = (int) ev.getY();

				break;

			case MotionEvent.ACTION_UP:

				// A release while pulling short of the threshold snaps back to idle; a release
				// while armed becomes refreshing and notifies the listener once. A release while
				// refreshing leaves the header where the drag left it.
				if (state != 2 && state != 4) {

					if (state == 1) {
						state = 3;
						updateState();
					}

					if (state == 0) {
						state = 2;
						updateState();

						if (refreshListener != null) {
							refreshListener.onRefresh();
						}
					}
				}

				touchStarted = false;
				armed = false;
				break;

			case MotionEvent.ACTION_CANCEL:

				if (state != 2 && state != 4) {

					if (state == 1 || state == 0) {
						state = 3;
						updateState();
					}
				}

				touchStarted = false;
				armed = false;
				break;

			case MotionEvent.ACTION_MOVE:
				int y = (int) ev.getY();

				// A pull can also begin mid-gesture, when a drag that started inside scrolled
				// content reaches the top; startY is then this move's y.
				if (!touchStarted && scrollY == 0) {

					if (childType != ChildType.LIST_VIEW
							|| ((ViewGroup) contentView).getChildAt(0) == null
							|| ((ViewGroup) contentView).getChildAt(0).getTop() == 0) {

						touchStarted = true;
						startY = y;
					}

				}

				// While refreshing, the header follows the raw y change, clamped between hidden
				// and fully shown. Example: headerHeight 100, padding -30, finger up 50 gives -80,
				// which is set and the event consumed.
				if (state == 2 && touchStarted && scrollY == 0) {

					if (childType != ChildType.LIST_VIEW
							|| ((ViewGroup) contentView).getChildAt(0) == null
							|| ((ViewGroup) contentView).getChildAt(0).getTop() == 0) {

						int paddingX = headerLayout.getPaddingTop() + y
								- lastY;

						if (paddingX > 0) {
							paddingX = 0;
						}
						if (paddingX < headerHeight * -1) {
							paddingX = headerHeight * -1;
						}

						headerLayout.setPadding(0, paddingX, 0, 0);
						lastY = y;

						// At either limit the event falls through to the children, so the content
						// can scroll again.
						if (paddingX <= headerHeight * -1 || paddingX >= 0) {
						} else {
							return true;
						}
					}

				} else if (state != 2 && touchStarted && state != 4) {
					// The drag is halved, so the header moves at half finger speed. Example:
					// headerHeight 100, drag 210 gives 105 >= 100, so the state arms with padding
					// 5; dragging back to 150 gives 75, so it returns to pulling with padding -25.
					if (state == 0) {
						if ((y - startY) / 2 < headerHeight && (y - startY) > 0) {
							state = 1;
							updateState();
						} else if (y - startY <= 0) {
							state = 3;
							updateState();
						}
					}

					if (state == 1) {
						if ((y - startY) / 2 >= headerHeight) {
							state = 0;
							armed = true;
							updateState();
						} else if (y - startY <= 0) {
							state = 3;
							updateState();
						}
					}

					// An idle upward or zero drag goes to the children untouched; any downward
					// drag starts pulling.
					if (state == 3) {

						if (y - startY <= 0) {
							return super.dispatchTouchEvent(ev);
						} else {
							state = 1;
							updateState();
						}
					}

					if (state == 1 || state == 0) {
						headerLayout.setPadding(0, (y - startY) / 2
								- headerHeight, 0, 0);
					}
					// Consumed so the content does not scroll while the header is being pulled.
					return true;
				}
				break;
			}
		}

		return super.dispatchTouchEvent(ev);
	}

	/**
	 * Intercepts only an up that ended more than 3dp from its down while child 1 is at its top;
	 * the child then gets a cancel instead of the up.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {

		boolean interceptedFlag = false;

		int action = ev.getAction();
		int y = (int) ev.getY();

		switch (action) {

		case MotionEvent.ACTION_DOWN:

			downY = y;

			break;

		case MotionEvent.ACTION_UP:

			// Only a release that moved more than DensityUtil.dipToPx(3.0F) from the down point
			// counts.
			if (Math.abs(y - downY) > DensityUtil.dipToPx(3.0F)) {

				if (getChildCount() > 1) {
					View v = getChildAt(1);

					if (v instanceof ListView) {

						if (((ListView) v).getChildAt(0) != null) {
							interceptedFlag = Math
									.abs(((ListView) v).getChildAt(0).getTop()
											- ((ListView) v)
													.getListPaddingTop()) < 3
									&& ((ListView) v).getFirstVisiblePosition() == 0;
						}

					} else if (v instanceof ScrollView) {
						interceptedFlag = ((ScrollView) v).getScrollY() == 0;
					}
				}

				if (interceptedFlag) {
					return true;
				}
			}

			break;
		}

		return false;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

		// Stores an item position, not a pixel offset.
		listScrollY = firstVisibleItem;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	/**
	 * Shows the refreshing header without a touch and without calling the listener.
	 */
	public void setDonwRefresh() {
		state = 2;
		updateState();
	}

	public void setonRefreshListener(RefreshListener listener) {

		// The header is the bounce_top_bar child and the content is child 1, as in BounceLayout.
		headerLayout = (LinearLayout) findViewById(R.id.bounce_top_bar);
		arrowImage = (ImageView) headerLayout.findViewById(R.id.head_arrowImageView);
		tipView = headerLayout.findViewById(R.id.iv_content);
		// Both specs of 0 are unspecified, so the header measures at its wrapped size.
		headerLayout.measure(0, 0);
		headerHeight = headerLayout.getMeasuredHeight();
		contentView = getChildAt(1);
		// Any child that is not an AbsListView is read through getScrollY.
		childType = contentView instanceof AbsListView ? ChildType.LIST_VIEW : ChildType.SCROLL_VIEW;
		if (childType == ChildType.LIST_VIEW) {
			((AbsListView) contentView).setOnScrollListener(this);
		}
		// The state is still idle here, so this hides the header before touch handling is enabled.
		updateState();
		refreshListener = listener;
		refreshEnabled = true;
	}

	private Runnable settleRunnable = new AdvanceSettleTask(this);

	private Runnable pullRunnable = new AdvancePullTask(this);

	enum ChildType {
		SCROLL_VIEW,
		LIST_VIEW;
	}
}
