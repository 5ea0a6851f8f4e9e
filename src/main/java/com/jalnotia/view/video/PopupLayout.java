/*
 * A floating picture-in-picture window. On construction the layout adds itself to the
 * WindowManager as a non-focusable phone-type overlay, anchored bottom-start and offset 50 px,
 * then caches the screen size. Each touch goes first to the optional scale detector and then to
 * any gesture detector set by the caller; if neither consumes it, a one-finger drag moves the
 * window by the raw finger offset. A pinch accumulates a clamped scale factor. When the pinch
 * ends, the window size is multiplied by that factor, fitted to the screen with its aspect ratio
 * kept, and its position clamped so it stays on screen.
 */
package com.jalnotia.view.video;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Build;
import android.support.v4.view.GestureDetectorCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.jalnotia.R;
import com.jalnotia.JalnoTiaApp;

import org.videolan.libvlc.util.AndroidUtil;

public class PopupLayout extends RelativeLayout implements ScaleGestureDetector.OnScaleGestureListener, View.OnTouchListener {
    
    /**
     * These are the params read back after addView; every move and resize edits this object and
     * passes it to updateViewLayout.
     */
    WindowManager.LayoutParams layoutParams;
    private WindowManager mWm;
    private GestureDetectorCompat mGestureDetector;
    private ScaleGestureDetector mScaleDetector;
    private int mScreenWidth;
    private int mScreenHeight;

    // to store the origins
    private int mStartX;
    private int mStartY;
    private float mTouchStartRawX;
    private float mTouchStartRawY;

    // pinch to resize related
    private double mScaleFactor = 1.0;
    private int mScaledWidth;
    private int mScaledHeight;

    public PopupLayout(final Context context) {
        super(context);
        setupWindow(context);
    }

    public PopupLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        setupWindow(context);
    }

    public PopupLayout(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        setupWindow(context);
    }
    
    public void setGestureDetector(GestureDetectorCompat detector){
        mGestureDetector = detector;
    }

    /**
     * Shrinks an oversized request while keeping its aspect ratio. For example, 2000x1000 on a
     * 1080x1920 screen becomes 1080x540 in the first step, and the height check then changes
     * nothing because 540 fits.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
    public void setViewSize(int width, int height) {
        if (width > mScreenWidth) {
            height = height * mScreenWidth / width;
            width = mScreenWidth;
        }
        if (height > mScreenHeight) {
            width = width * mScreenHeight / height;
            height = mScreenHeight;
        }

        // Only the position changes here, so the new size at the current x,y stays inside the
        // screen.
        clampToScreen(width, height);

        layoutParams.width = width;
        layoutParams.height = height;
        mWm.updateViewLayout(this, layoutParams);
    }

    private void setupWindow(Context context) {
        mWm = ((WindowManager) context.getApplicationContext().getSystemService("window"));
        // The starting size comes from the pip dimension resources. FLAG_NOT_FOCUSABLE leaves key
        // input to the window behind.
        final WindowManager.LayoutParams lp = new WindowManager.LayoutParams(JalnoTiaApp.getAppResources().getDimensionPixelSize(R.dimen.video_pip_width),
        		JalnoTiaApp.getAppResources().getDimensionPixelSize(R.dimen.video_pip_heigth),
                WindowManager.LayoutParams.TYPE_PHONE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.OPAQUE);
        // With bottom-start gravity, x grows away from the start edge and y grows upward from the
        // bottom, which is why the drag code subtracts the vertical finger delta.
        lp.gravity = Gravity.BOTTOM | Gravity.START;
        lp.x = 50;
        lp.y = 50;
        
        // Pinch resizing exists only on Honeycomb or later; on older devices mScaleDetector stays
        // null and onTouch skips it.
        if (AndroidUtil.isHoneycombOrLater())
            mScaleDetector = new ScaleGestureDetector(context, this);

        setOnTouchListener(this);
        mWm.addView(this, lp);
        layoutParams = (WindowManager.LayoutParams)getLayoutParams();
        // The screen size is cached here and again on each ACTION_DOWN, so a rotation is picked up
        // at the next touch.
        updateScreenSize();
    }

    private void updateScreenSize() {
        Point screenSize = new Point();
        mWm.getDefaultDisplay().getSize(screenSize);
        mScreenWidth = screenSize.x;
        mScreenHeight = screenSize.y;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (mWm == null)
            return false;
        // The scale detector sees every event, even one a gesture detector then consumes, so a
        // pinch is tracked either way.
        if(mScaleDetector != null)
            mScaleDetector.onTouchEvent(event);
        if (mGestureDetector != null && mGestureDetector.onTouchEvent(event))
            return true;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The drag keeps the window origin and the raw finger point from the moment of
                // touch-down; each move is measured from these rather than from the previous move,
                // so rounding does not build up.
                mStartX = layoutParams.x;
                mStartY = layoutParams.y;
                mTouchStartRawX = event.getRawX();
                mTouchStartRawY = event.getRawY();
                updateScreenSize();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Prevent dragging while doing a scale gesture
                if (mScaleDetector != null && mScaleDetector.isInProgress()) break;
                // Example: start at x=50, y=50 and move the finger 30 px right and 40 px up; x
                // becomes 80 and y becomes 50 - (-40) = 90.
                layoutParams.x = mStartX + (int) (event.getRawX() - mTouchStartRawX);
                layoutParams.y = mStartY - (int) (event.getRawY() - mTouchStartRawY);
                clampToScreen(layoutParams.width, layoutParams.height);
                mWm.updateViewLayout(PopupLayout.this, layoutParams);
                return true;
            case MotionEvent.ACTION_UP:
                return true;
        }

        // Actions not handled above, such as cancel, return false.
        return false;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        // The detector reports the change since its previous step, so multiplying builds up the
        // total for the whole pinch.
        mScaleFactor *= detector.getScaleFactor();

        // Don't let the object get too small or too large.
        mScaleFactor = Math.max(0.1, Math.min(mScaleFactor, 5.0));

        mScaledWidth = (int) (getWidth() * mScaleFactor);
        mScaledHeight = (int) (getHeight() * mScaleFactor);
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        // The built-up factor is applied once here. For example, 400x225 at 1.5 becomes 600x337
        // after truncation, and setViewSize then fits that to the screen. The factor is reset so
        // the next pinch starts from 1.
        final WindowManager.LayoutParams lp = (WindowManager.LayoutParams) getLayoutParams();
        lp.width = (int) (lp.width * mScaleFactor);
        lp.height = (int) (lp.height * mScaleFactor);
        setViewSize(lp.width, lp.height);
        mScaleFactor = 1.0;
    }

    /**
     * Only the position is adjusted. Negative offsets are raised to 0 first, then the window is
     * pulled back if its far edge passes the screen. For example, width 400 at x=900 on a 1080 px
     * wide screen gives x=680.
     */
    private void clampToScreen(int width, int height) {
        layoutParams.x = Math.max(layoutParams.x, 0);
        layoutParams.y = Math.max(layoutParams.y, 0);
        if (layoutParams.x + width > mScreenWidth) layoutParams.x = mScreenWidth - width;
        if (layoutParams.y + height > mScreenHeight) layoutParams.y = mScreenHeight - height;
    }
}
