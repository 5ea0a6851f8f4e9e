/*
 * A vertical layout that scrolls its own content by up to the height of its top child, so dragging
 * up slides the top region out and leaves the center and content children filling the view.
 * onFinishInflate finds three children by id, onMeasure sizes the content child to the layout
 * height minus the center child, and onSizeChanged stores the top child's height as the scroll
 * limit. onTouchEvent turns drags into scrollBy calls and fast releases into an OverScroller
 * fling, which computeScroll advances frame by frame. Every scroll goes through the overridden
 * scrollTo, which clamps scrollY to 0..scrollRange.
 */
package com.jalnotia.view.mytimelist;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.OverScroller;

import com.jalnotia.R;

public class ScrollLayout2 extends LinearLayout {

    private OverScroller scroller;
    /**
     * Distance in pixels a move must exceed before it counts as a drag.
     */
    private int touchSlop;
    private int maxFlingVelocity;
    private int minFlingVelocity;
    private float lastTouchY;

    private boolean dragging;
    private VelocityTracker velocityTracker;
    /**
     * True when scrollY equals scrollRange, meaning the top child is fully scrolled out;
     * recomputed on every scrollTo.
     */
    private boolean atTop = false;
    private boolean dispatchPending = false;
    /**
     * Largest allowed scrollY. It is 0 until the first onSizeChanged, so scrollTo pins everything
     * to 0 before that.
     */
    private int scrollRange;

    private View topView;
    private View centerView;
    private View contentView;

    public ScrollLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        scroller = new OverScroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        maxFlingVelocity = ViewConfiguration.get(context).getScaledMaximumFlingVelocity();
        minFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        topView = findViewById(R.id.rl_top);
        centerView = findViewById(R.id.rl_center);
        contentView = findViewById(R.id.fl_root1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The first pass yields this layout's height. The content child's height is set from it,
        // and the second pass measures again with that height. Example: layout 1000px and center
        // 100px give content 900px, so once the top child is scrolled out, center plus content
        // fill the layout exactly.
        contentView.getLayoutParams().height = getMeasuredHeight() - centerView.getMeasuredHeight();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Read from the measured height, so it only changes when this layout's size changes, not
        // when the top child alone resizes.
        scrollRange = topView.getMeasuredHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean intercept = true;
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);

        float y = event.getY();
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_UP:
                dragging = false;
                // Velocity in pixels per second, capped at the system maximum fling velocity.
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                int velocityY = (int) velocityTracker.getYVelocity();
                if (Math.abs(velocityY) > minFlingVelocity) {
                    // The velocity is negated because a finger moving down (positive velocityY)
                    // must lower scrollY. The y bounds 0..scrollRange match the clamp in scrollTo,
                    // and invalidate starts the computeScroll loop.
                    scroller.fling(0, getScrollY(),  // start
                            0, -velocityY,         // velocities
                            0, 0,                   // x
                            0, scrollRange);    // y
                    invalidate();
                }

                resetVelocityTracker();
                break;
            case MotionEvent.ACTION_DOWN:
                // A new touch stops a running fling so the finger takes over at the current
                // position.
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                lastTouchY = y;
                // Returns true without calling super, so this view keeps getting the rest of the
                // gesture.
                return intercept;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves down since the last recorded y.
                float dy = y - lastTouchY;

                Log.e("TAG", "dy = " + dy + " , y = " + y + " , mLastY = " + lastTouchY);
                // lastTouchY is only updated once dragging, so small moves add up from the down
                // point until they pass the slop.
                if (!dragging && Math.abs(dy) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    // Scrolls opposite to the finger. Example: y goes from 500 to 470, dy is -30,
                    // scrollBy(0, 30) moves content up; scrollTo clamps the result.
                    scrollBy(0, (int) -dy);
                    // Once the top region is fully hidden and the finger still moves up, the event
                    // is rewritten as ACTION_DOWN and sent through dispatchTouchEvent again. The
                    // gesture restarts at the current point, and the call to super.onTouchEvent
                    // below also sees the rewritten action.
                    if (getScrollY() == scrollRange) {
                        if (dy < 0) {
                            event.setAction(MotionEvent.ACTION_DOWN);
                            dispatchTouchEvent(event);
                            dispatchPending = false;
                        }
                    }
                }
                if (dragging) {
                    lastTouchY = y;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture drops the drag state, the tracker and any fling.
                dragging = false;
                resetVelocityTracker();
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                break;
        }

        intercept = super.onTouchEvent(event);

        return intercept;
    }

    @Override
    public void scrollTo(int x, int y) {
        // Keeps scrollY inside 0..scrollRange for drags and flings alike. Example with scrollRange
        // 300: y=450 becomes 300 and y=-20 becomes 0. super.scrollTo is skipped when nothing
        // changes.
        if (y < 0) {
            y = 0;
        }
        if (y > scrollRange) {
            y = scrollRange;
        }

        if (y != getScrollY()) {
            super.scrollTo(x, y);
        }
        atTop = (getScrollY() == scrollRange);
    }

    @Override
    public void computeScroll() {
        // True while the fling runs. Each frame applies the current position and asks for another
        // frame.
        if (scroller.computeScrollOffset()) {
            scrollTo(0, scroller.getCurrY());
            invalidate();
        }
    }

    /**
     * Returns the tracker to the system pool. Clearing the field makes the next touch event obtain
     * a fresh one.
     */
    private void resetVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }


}
