package com.jalnotia.view.photohandler;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A pager inside a scrolling page: it keeps its own horizontal swipes from the parent, and a
 * tap (a touch that did not move) goes to its OnSingleTouchListener.
 */
public class ViewPagerChild extends ViewPager {

    /** Hears a tap on the pager. */
    public interface OnSingleTouchListener {
        void onSingleTouch();
    }

    private OnSingleTouchListener singleTouchListener;
    private float downX, downY;

    public ViewPagerChild(Context context) {
        super(context);
    }

    public ViewPagerChild(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSingleTouchListener(OnSingleTouchListener listener) {
        singleTouchListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_UP:
                if (Math.abs(event.getX() - downX) < 10 && Math.abs(event.getY() - downY) < 10
                        && singleTouchListener != null) {
                    singleTouchListener.onSingleTouch();
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }
}
