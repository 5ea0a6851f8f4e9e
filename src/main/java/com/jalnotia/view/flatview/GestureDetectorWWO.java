/*
 * Turns the raw MotionEvents fed to onTouchEvent into OnGestureListener callbacks for down,
 * delayed show-press and long-press, scroll, single tap and fling. The gesture focus is the
 * average position of the active pointers. The saved down event, the tap-region flag and a
 * velocity tracker carry state from one event to the next, and SHOW_PRESS and LONG_PRESS are
 * messages posted on GestureHandler with delays. Callers must pass every event of a gesture,
 * starting with ACTION_DOWN.
 */
package com.jalnotia.view.flatview;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

public class GestureDetectorWWO {
    /**
     * Message codes posted to GestureHandler; the timeouts are read once, when the class loads.
     */
    private static final int LONG_PRESS = 2;
    private static final int LONGPRESS_TIMEOUT = ViewConfiguration
            .getLongPressTimeout();
    private static final int SHOW_PRESS = 1;
    private static final int TAP_TIMEOUT = ViewConfiguration.getTapTimeout();
    /**
     * Stays true from down until the focus moves past the touch slop; it decides between a tap on
     * the one side and a scroll or fling on the other.
     */
    private boolean mAlwaysInTapRegion;
    private Handler mHandler;
    private MotionEvent mCurrentDownEvent;
    private float mDownFocusX;
    private float mDownFocusY;
    private boolean mInLongPress;
    private boolean mIsLongpressEnabled;
    private float mLastFocusX;
    private float mLastFocusY;
    private OnGestureListener mListener;
    private int mMaximumFlingVelocity;
    private int mMinimumFlingVelocity;
    private MotionEvent mPreviousUpEvent;
    /**
     * Holds the squared slop so the distance test needs no square root; a slop of 8 gives 64.
     */
    private int mTouchSlopSquare;
    private VelocityTracker mVelocityTracker;

    /**
     * Given a handler, the delayed press messages run on that handler's looper; otherwise they run
     * on the looper of the constructing thread.
     */
    public GestureDetectorWWO(Context context, OnGestureListener listener,
                              Handler handler) {
        if (handler != null) {
            mHandler = new GestureHandler(handler);
        } else {
            mHandler = new GestureHandler();
        }
        mListener = listener;
        init(context);
    }

    private void init(Context context) {
        // A null listener is rejected here, because every gesture path calls it without checking.
        if (mListener == null) {
            throw new NullPointerException(
                    "OnGestureListener must not be null");
        }
        mIsLongpressEnabled = true;
        ViewConfiguration configuration = ViewConfiguration.get(context);
        int scaledTouchSlop = configuration.getScaledTouchSlop();
        mMinimumFlingVelocity = configuration
                .getScaledMinimumFlingVelocity();
        mMaximumFlingVelocity = configuration
                .getScaledMaximumFlingVelocity();
        mTouchSlopSquare = scaledTouchSlop * scaledTouchSlop;
    }

    /**
     * Used for ACTION_CANCEL. Unlike cancelTaps, this also releases the velocity tracker, ending
     * the gesture.
     */
    private void cancel() {
        mHandler.removeMessages(SHOW_PRESS);
        mHandler.removeMessages(LONG_PRESS);
        mVelocityTracker.recycle();
        mVelocityTracker = null;
        mAlwaysInTapRegion = false;
        if (mInLongPress) {
            mInLongPress = false;
        }
    }

    /**
     * Used when another pointer goes down: pending presses stop and taps are ruled out, but the
     * tracker stays for a later scroll or fling.
     */
    private void cancelTaps() {
        mHandler.removeMessages(SHOW_PRESS);
        mHandler.removeMessages(LONG_PRESS);
        mAlwaysInTapRegion = false;
        if (mInLongPress) {
            mInLongPress = false;
        }
    }

    private void dispatchLongPress() {
        // Setting the flag first makes later moves ignored and keeps the up event from producing a
        // tap or fling.
        mInLongPress = true;
        mListener.onLongPress(mCurrentDownEvent);
    }

    public boolean isLongpressEnabled() {
        return mIsLongpressEnabled;
    }

    public boolean onTouchEvent(MotionEvent ev) {
        boolean handled = false;
        int action = ev.getAction();
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(ev);
        boolean isPointerUp;
        // On ACTION_POINTER_UP the lifting pointer is left out of the focus.
        // With pointers at x 100 and 300 and the second lifting, the focus is 100, not 200.
        if ((action & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_POINTER_UP) {
            isPointerUp = true;
        } else {
            isPointerUp = false;
        }
        // An index of -1 matches no pointer, so every pointer counts toward the focus.
        int index;
        if (isPointerUp) {
            index = ev.getActionIndex();
        } else {
            index = -1;
        }
        int count = ev.getPointerCount();
        float sumX = 0.0F;
        float sumY = 0.0F;
        for (int i = 0; i < count; i++) {
            if (index != i) {
                sumX += ev.getX(i);
                sumY += ev.getY(i);
            }
        }
        // Lifting one of two pointers gives a divisor of 1, so the focus becomes the remaining
        // finger.
        int div;
        if (isPointerUp) {
            div = count - 1;
        } else {
            div = count;
        }
        float focusX = sumX / div;
        float focusY = sumY / div;
        float scrollX;
        float scrollY;
        int deltaX;
        int deltaY;
        switch (action & MotionEvent.ACTION_MASK) {
            // A new pointer resets the focus baseline so the scroll does not jump, and cancels tap
            // and long press, so multi-finger touches never tap.
            case MotionEvent.ACTION_POINTER_DOWN:
                mLastFocusX = focusX;
                mDownFocusX = focusX;
                mLastFocusY = focusY;
                mDownFocusY = focusY;
                cancelTaps();
                break;
            case MotionEvent.ACTION_DOWN:
                mLastFocusX = focusX;
                mDownFocusX = focusX;
                mLastFocusY = focusY;
                mDownFocusY = focusY;
                if (mCurrentDownEvent != null) {
                    mCurrentDownEvent.recycle();
                }
                // A copy is kept because the caller's event may be reused. onShowPress,
                // onLongPress, onScroll and onFling receive this copy.
                mCurrentDownEvent = MotionEvent.obtain(ev);
                mAlwaysInTapRegion = true;
                mInLongPress = false;
                if (mIsLongpressEnabled) {
                    mHandler.removeMessages(LONG_PRESS);
                    // Long press fires after both timeouts; e.g. a tap timeout of 100 ms and a
                    // long-press timeout of 500 ms fire it 600 ms after down.
                    mHandler.sendEmptyMessageAtTime(LONG_PRESS,
                            mCurrentDownEvent.getDownTime() + TAP_TIMEOUT
                                    + LONGPRESS_TIMEOUT);
                }
                mHandler.sendEmptyMessageAtTime(SHOW_PRESS, mCurrentDownEvent.
                        getDownTime() + TAP_TIMEOUT);
                handled |= mListener.onDown(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                if (mInLongPress) {
                    break;
                }
                // Scroll distances are last focus minus current focus, so a finger moving right
                // gives a negative scrollX.
                scrollX = mLastFocusX - focusX;
                scrollY = mLastFocusY - focusY;
                if (mAlwaysInTapRegion) {
                    deltaX = (int) (focusX - mDownFocusX);
                    deltaY = (int) (focusY - mDownFocusY);
                    // Total movement since down is compared with the squared slop; e.g. deltas of
                    // 6 and 6 give 72, which exceeds 64, so scrolling starts and pending presses
                    // are dropped.
                    int distance = deltaX * deltaX + deltaY * deltaY;
                    if (distance > mTouchSlopSquare) {
                        handled = mListener.onScroll(mCurrentDownEvent,
                                ev, scrollX, scrollY);
                        mLastFocusX = focusX;
                        mLastFocusY = focusY;
                        mAlwaysInTapRegion = false;
                        mHandler.removeMessages(SHOW_PRESS);
                        mHandler.removeMessages(LONG_PRESS);
                    }
                } else if ((Math.abs(scrollX) >= 1.0F) || (Math.abs(scrollY) >= 1.0F)) {
                    handled = mListener.onScroll(mCurrentDownEvent,
                            ev, scrollX, scrollY);
                    mLastFocusX = focusX;
                    mLastFocusY = focusY;
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The baselines move to the remaining pointers, so the next move does not report a
                // jump.
                mLastFocusX = focusX;
                mDownFocusX = focusX;
                mLastFocusY = focusY;
                mDownFocusY = focusY;
                mVelocityTracker.computeCurrentVelocity(1000, mMaximumFlingVelocity);
                int upIndex = ev.getActionIndex();
                int id1 = ev.getPointerId(upIndex);
                float x1 = mVelocityTracker.getXVelocity(id1);
                float y1 = mVelocityTracker.getYVelocity(id1);
                // If any remaining pointer moves against the lifting one, the tracker is cleared
                // so a pinch cannot end in a fling; e.g. x velocities of 200 and -150 give a dot
                // product of -30000.
                for (int i = 0; i < count; i++) {
                    if (i != upIndex) {
                        int id2 = ev.getPointerId(i);
                        float x = x1 * mVelocityTracker.getXVelocity(id2);
                        float y = y1 * mVelocityTracker.getYVelocity(id2);
                        float dot = x + y;
                        if (dot < 0.0F) {
                            mVelocityTracker.clear();
                            break;
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                MotionEvent currentUpEvent = MotionEvent.obtain(ev);
                if (mInLongPress) {
                    mInLongPress = false;
                } else if (mAlwaysInTapRegion) {
                    // Lifting while still inside the slop is a single tap; its result becomes the
                    // return value.
                    handled = mListener.onSingleTapUp(ev);
                } else {
                    VelocityTracker velocityTracker = mVelocityTracker;
                    int pointerId = ev.getPointerId(0);
                    // Velocities are in pixels per second for the first pointer, capped at the
                    // maximum; a fling needs either axis above the minimum.
                    velocityTracker.computeCurrentVelocity(1000, mMaximumFlingVelocity);
                    float velocityY = velocityTracker.getYVelocity(pointerId);
                    float velocityX = velocityTracker.getXVelocity(pointerId);
                    if ((Math.abs(velocityY) > mMinimumFlingVelocity)
                            || (Math.abs(velocityX) > mMinimumFlingVelocity)) {
                        handled = mListener.onFling(mCurrentDownEvent, ev,
                                velocityX, velocityY);
                    }
                }
                // This up event's copy is kept, and the copy from the previous gesture is
                // released.
                if (mPreviousUpEvent != null) {
                    mPreviousUpEvent.recycle();
                }
                mPreviousUpEvent = currentUpEvent;
                // The tracker is released after each gesture; the next event obtains a fresh one
                // at the top of this method.
                if (mVelocityTracker != null) {
                    mVelocityTracker.recycle();
                    mVelocityTracker = null;
                }
                // Pending presses are dropped so they cannot fire after the finger has lifted.
                mHandler.removeMessages(SHOW_PRESS);
                mHandler.removeMessages(LONG_PRESS);
                break;
            case MotionEvent.ACTION_CANCEL:
                cancel();
                break;
        }
        return handled;
    }

    public void setIsLongpressEnabled(boolean enabled) {
        mIsLongpressEnabled = enabled;
    }

    /**
     * Delivers the delayed SHOW_PRESS and LONG_PRESS messages on its looper; any other code
     * throws.
     */
    private class GestureHandler extends Handler {

        GestureHandler() {
            super();
        }

        GestureHandler(Handler handler) {
            super(handler.getLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SHOW_PRESS:
                    mListener.onShowPress(mCurrentDownEvent);
                    break;
                case LONG_PRESS:
                    dispatchLongPress();
                    break;
                default:
                    throw new RuntimeException("Unknown message " + msg);
            }

        }
    }

    /**
     * The last two onFling arguments carry the x and y velocities in pixels per second computed on
     * ACTION_UP.
     */
    public static abstract interface OnGestureListener {
        public abstract boolean onDown(MotionEvent ev);

        public abstract boolean onFling(MotionEvent e1, MotionEvent e2,
                                        float distanceX, float distanceY);

        public abstract void onLongPress(MotionEvent ev);

        public abstract boolean onScroll(MotionEvent e1, MotionEvent e2,
                                         float distanceX, float distanceY);

        public abstract void onShowPress(MotionEvent ev);

        public abstract boolean onSingleTapUp(MotionEvent ev);
    }
}
