/*
 * Pull-to-refresh container: a vertical LinearLayout whose header child sits above the content at
 * index 1. The header is hidden by a negative top padding and revealed as a drag from the top
 * moves down. The constructor creates the handler and the two task runnables. initLayout must then
 * run once the children exist: it finds and measures the header, hides it and records the content
 * type. setonRefreshListener only stores the listener and turns touch handling on.
 * dispatchTouchEvent moves a state value through idle, pulling, release-to-refresh and refreshing,
 * and updateState applies padding and drawables for each state. hideHeader returns to idle, and
 * clearCallbacks drops pending posts of both tasks.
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

public class BounceLayout extends LinearLayout implements AbsListView.OnScrollListener {
	
	
	/**
	 * Re-read from the arrow background whenever the drawable is swapped, so it always matches
	 * what is shown.
	 */
	AnimationDrawable arrowAnimation;

    /**
     * Created once in the constructor and posted by updateState and initLayout; clearCallbacks
     * removes pending posts of it and pullRunnable.
     */
    private Runnable bounceRunnable;
    private Handler handler;
    private Runnable pullRunnable;
    /**
     * False after initLayout until setonRefreshListener runs; while false, dispatchTouchEvent does
     * no pull handling.
     */
    private boolean refreshEnabled;
    private RefreshListener refreshListener;
    /**
     * First visible item position of list content, written by onScroll.
     */
    private int scrollY;
    /**
     * Set when a drag crosses into release-to-refresh; cleared on up, on cancel, or when the drag
     * drops back to pulling.
     */
    private boolean armed;
    // 0: release to refresh, 1: pulling, 2: refreshing, 3: idle
    private int state;
    private View contentView;
    private ChildType childType;
    /**
     * Measured header height in pixels; padding -headerHeight hides the header.
     */
    private int headerHeight;
    private int headerWidth;
    private LinearLayout headerLayout;
    private ImageView arrowImage;
    private View tipView;
    /**
     * Previous y while refreshing, for incremental header moves; startY is where the pull began;
     * downY is the down y seen by onInterceptTouchEvent.
     */
    private int lastY;
    private int startY;
    private int downY;
    /**
     * Set once a gesture is seen with the content at its top; pull logic runs only while it is
     * set.
     */
    private boolean touchStarted;

    public BounceLayout(Context context) {
        this(context, null);
    }

	public BounceLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.handler = new Handler();
		this.pullRunnable = new PullTask(this);
		this.bounceRunnable = new BounceTask(this);
		// The header stacks above the content.
		setOrientation(VERTICAL);
	}

	/**
	 * Skips an animation that is already running, so its frames are not restarted.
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

    /**
     * Case 2 pads 0 to show the header and case 3 pads -headerHeight to hide it; cases 0 and 1
     * leave padding to the drag. bounceRunnable is posted before the arrow drawable changes and
     * pullRunnable after. Needs the header views found by initLayout.
     */
    private void updateState() {
        switch (state) {
            case 0:
    			handler.post(bounceRunnable);
    			tipView.setVisibility(View.VISIBLE);
    			tipView.setBackgroundResource(R.drawable.xiala_songkai_des);
    			arrowImage.setBackgroundResource(R.anim.xiala_fangshou_anim);
    			arrowAnimation = (AnimationDrawable) arrowImage.getBackground();
    			handler.post(pullRunnable);
                break;

            case 1:
            	handler.post(bounceRunnable);
    			tipView.setVisibility(View.VISIBLE);
    			arrowImage.setBackgroundResource(R.anim.xiala_start_anim);
    			arrowAnimation = (AnimationDrawable) arrowImage.getBackground();
    			handler.post(pullRunnable);
    			if (armed) {
    				armed = false;
    				tipView.setBackgroundResource(R.drawable.xiala_start_des);
    			} else {
    				tipView.setBackgroundResource(R.drawable.xiala_start_des);
    			}
                break;

            case 2:
            	handler.post(bounceRunnable);
    			headerLayout.setPadding(0, 0, 0, 0);
    			tipView.setBackgroundResource(R.drawable.xiala_loading_des);
    			arrowImage.setBackgroundResource(R.anim.xiala_done_anim);
    			arrowAnimation = (AnimationDrawable) arrowImage.getBackground();
    			handler.post(pullRunnable);
                break;

            case 3:
            	handler.post(bounceRunnable);
    			arrowImage.setBackgroundResource(R.anim.xiala_start_anim);
    			arrowAnimation = (AnimationDrawable) arrowImage.getBackground();
    			handler.post(pullRunnable);
    			headerLayout.setPadding(0, this.headerHeight * -1, 0, 0);
    			tipView.setBackgroundResource(R.drawable.xiala_start_des);
                break;
        }
    }

    /**
     * Only removes posts that have not run yet; a later updateState or initLayout queues them
     * again.
     */
    public final void clearCallbacks() {
        this.handler.removeCallbacks(this.pullRunnable);
        this.handler.removeCallbacks(this.bounceRunnable);
    }

	/**
	 * Must run after the children are present: a header with the bounce_top_bar id and the content
	 * at index 1. It leaves state idle and refreshEnabled false, so calling it again after
	 * setonRefreshListener stops pulling until a listener is set again.
	 */
	public final void initLayout() {
		this.headerLayout = ((LinearLayout) findViewById(R.id.bounce_top_bar));
		this.arrowImage = ((ImageView) this.headerLayout
				.findViewById(R.id.head_arrowImageView));
		this.arrowImage.setBackgroundResource(R.anim.xiala_start_anim);
		this.arrowAnimation = (AnimationDrawable) this.arrowImage
				.getBackground();
		this.arrowImage.setMinimumWidth(70);
		this.arrowImage.setMinimumHeight(50);
		this.tipView = headerLayout.findViewById(R.id.iv_content);
		View headerView = this.headerLayout;
		ViewGroup.LayoutParams layoutParams = headerView.getLayoutParams();
		// Without layout params the header is treated as match width and wrap height, so its
		// height is measured unspecified.
		if (layoutParams == null) {
			layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		// The header is measured before layout to get the height used to hide it. A fixed positive
		// height is measured exactly; otherwise the height is unspecified.
		int widthSpec = ViewGroup.getChildMeasureSpec(0, 0, layoutParams.width);
		int heightSpec = layoutParams.height;
		if (heightSpec > 0)
			heightSpec = View.MeasureSpec.makeMeasureSpec(heightSpec, View.MeasureSpec.EXACTLY);
		else
			heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		// The width spec comes from getChildMeasureSpec with an unspecified parent of size 0: a
		// fixed width is measured exactly, and match or wrap widths are left unspecified.
		headerView.measure(widthSpec, heightSpec);
		this.headerHeight = this.headerLayout.getMeasuredHeight();
		this.headerWidth = this.headerLayout.getMeasuredWidth();
		// The header starts fully hidden above the content.
		this.headerLayout.setPadding(0, this.headerHeight * -1, 0, 0);
		this.headerLayout.invalidate();
		this.state = 3;
		this.refreshEnabled = false;
		this.contentView = getChildAt(1);
		// A ScrollView sets SCROLL_VIEW; an AbsListView sets LIST_VIEW and registers this as its
		// scroll listener; other content sets neither.
		if (this.contentView instanceof ScrollView)
			this.childType = ChildType.SCROLL_VIEW;
		if (this.contentView instanceof AbsListView) {
			this.childType = ChildType.LIST_VIEW;
			((AbsListView) this.contentView).setOnScrollListener(this);
		}
		this.handler.post(this.pullRunnable);
	}

    /**
     * dispatchTouchEvent never leaves the refreshing state, so this method or initLayout is the
     * only way back to idle after a refresh.
     */
    public final void hideHeader() {
        this.state = 3;
        updateState();
    }

    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        int currentScrollY;
        if (this.refreshEnabled) {
            // currentScrollY is 0 only when the content may be at its top: a list's first visible
            // position or a scroll view's offset.
            switch (this.childType) {
                case SCROLL_VIEW:
                	currentScrollY = this.contentView.getScrollY();
                    break;

                case LIST_VIEW:
                    currentScrollY = this.scrollY;
                    break;
                
                default:
                	currentScrollY = 0;
                    break;

            }

            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Position 0 can be partly scrolled, so a list also needs its first child's
                    // top at 0 (or no children) before a pull starts.
                    if (currentScrollY == 0 && !this.touchStarted && (this.childType != ChildType.LIST_VIEW || ((ViewGroup)this.contentView).getChildAt(0) == null || ((ViewGroup)this.contentView).getChildAt(0).getTop() == 0)) {
                    				touchStarted = true;
                    				startY = ((int) motionEvent.getY());
                    			
                    }
                    lastY = (int) motionEvent.getY();
                    break;

                // Pulling short of the threshold snaps back to idle; armed becomes refreshing and
                // notifies the listener once; a release while refreshing changes nothing.
                case MotionEvent.ACTION_UP:
                    if (state != 2 && state != 4) {
                        if (state == 1) {
                            state = 3;
                            updateState();
                        }
                        if (state == 0) {
                            state = 2;
                            updateState();
                            if (this.refreshListener != null) {
                                this.refreshListener.onRefresh();
                            }
                        }
                    }
                    touchStarted = false;
                    armed = false;
                    break;

                case MotionEvent.ACTION_MOVE:
                    int y = (int) motionEvent.getY();
                    // A pull can also begin mid-gesture once a drag from scrolled content reaches
                    // the top, with startY set to this move's y.
                    if (!touchStarted && currentScrollY == 0 && (childType != ChildType.LIST_VIEW || ((ViewGroup)contentView).getChildAt(0) == null || ((ViewGroup)contentView).getChildAt(0).getTop() == 0))
                    {
                        touchStarted = true;
                        startY = y;
                    }
                    // While refreshing, the header tracks the raw y change, clamped to
                    // [-headerHeight, 0]. Example: headerHeight 100, padding -30, finger down 20
                    // gives -10.
                    if (state == 2 && touchStarted && currentScrollY == 0) {
                        if (childType != ChildType.LIST_VIEW || ((ViewGroup)contentView).getChildAt(0) == null || ((ViewGroup)contentView).getChildAt(0).getTop() == 0) {

                            int paddingTop = headerLayout.getPaddingTop() + (y - lastY);
                            if (paddingTop > 0) {
                                paddingTop = 0;
                            }
                            if (paddingTop < headerHeight * -1) {
                                paddingTop = this.headerHeight * -1;
                            }
                            headerLayout.setPadding(0, paddingTop, 0, 0);
                            lastY = y;
                            // Only a padding strictly between the limits consumes the move; at a
                            // limit the event reaches the children so the content scrolls.
                            if (paddingTop > this.headerHeight * -1 && paddingTop < 0)
                                return true;
                        }
                    }
                    // The drag is halved before use. Example: headerHeight 100, drag 200 gives 100
                    // >= 100, arming release-to-refresh with padding 0; a drag of 80 stays pulling
                    // with padding -60.
                    if (state != 2 && touchStarted && state != 4) {
                        if (state == 0) {
                            if ((y - startY) / 2 < headerHeight && y - startY > 0) {
                                state = 1;
                                updateState();
                            } else if (y - startY <= 0)
                            {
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
                        // An idle upward or zero drag goes to the children unchanged; any downward
                        // drag starts pulling.
                        if (state == 3) {
                            if (y - startY <= 0) {
                                return super.dispatchTouchEvent(motionEvent);
                            }
                            state = 1;
                            updateState();
                        }
                        if (state == 1 || state == 0) {
                            headerLayout.setPadding(0, (y - startY) / 2 - headerHeight, 0, 0);
                        }
                        // Consumed so the content does not scroll under a pulled header.
                        return true;
                    }
                    break;

                // A cancelled pull snaps back to idle and never triggers a refresh.
                case MotionEvent.ACTION_CANCEL:
                    if (state != 2 && state != 4 && (state == 1 || state == 0)) {
                            state = 3;
                            updateState();
                    }
                    touchStarted = false;
                    armed = false;
                    break;
            }
        }

        return super.dispatchTouchEvent(motionEvent);
    }



    /**
     * Down and move are never intercepted. An up is intercepted only when it moved more than 3dp
     * and child 1 is at its top; that child then gets a cancel instead of the up.
     */
    @Override
    public boolean onInterceptTouchEvent(final MotionEvent ev) {
        final int action = ev.getAction();
        final int y = (int) ev.getY();
        boolean result = false;

        switch (action) {
         case MotionEvent.ACTION_DOWN:
         this.downY = y;
         break;
         case MotionEvent.ACTION_UP:
         if (Math.abs(y - downY) > DensityUtil.dipToPx(3.0F)) {
         if (this.getChildCount() > 1) {
         final View view = this.getChildAt(1);
         if (view instanceof ListView) {
         if (((ListView) view).getChildAt(0) != null) {
         // The list counts as at its top when the first visible position is 0 and the first child
         // lies within 3 pixels of the list's top padding.
         result = Math.abs(((ListView) view).getChildAt(0).getTop() - ((ListView) view).getListPaddingTop()) < 3 && ((ListView) view).getFirstVisiblePosition() == 0;
         }
         }
         else if (view instanceof ScrollView) {
         result = ((ScrollView) view).getScrollY() == 0;
         }
         }
         if (result) {
         return true;
         }
         }
         break;
         }

        return false;
    }


    @Override
    public void onScroll(AbsListView listView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Stores an item position, not a pixel offset.
        this.scrollY = firstVisibleItem;
    }

    @Override
    public void onScrollStateChanged(AbsListView listView, int scrollState) {
    }

    /**
     * Shows the refreshing header without a touch and without calling the listener.
     */
    public void setDonwRefresh() {
        this.state = 2;
        updateState();
    }

    /**
     * Does no view lookup; initLayout must already have run, because touch handling reads the
     * fields it sets.
     */
    public void setonRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
        this.refreshEnabled = true;
    }

	enum ChildType {
		SCROLL_VIEW,
		LIST_VIEW;
	}
}
