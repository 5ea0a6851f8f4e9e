/*
 * A slide-out drawer layout built from two required children, a handle and a content view,
 * anchored to one edge. The constructor reads styled attributes. onFinishInflate finds both
 * children and orders them by edge, and onLayout records the content size. Handle touches feed a
 * GestureDetector whose handler moves the shared state from READY to ABOUT_TO_ANIMATE on down, to
 * TRACKING while scrolling and to FLYING on fling. dispatchDraw reads that state and the stored
 * offsets to shift what it draws, and clicks and flings post slideRunnable.
 */
package com.jalnotia.view.service;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.jalnotia.JalnoTiaApp;
import com.jalnotia.res.StyleableAttrs;

public class Panel extends LinearLayout {

    /**
     * 监听
     */
    Panel.PanelListener listener;

    /**
     * The state of the panel
     */
    Panel.PanelState state;


    /**
     * Slide length read from attribute index 0, 450 when unset.
     */
    int duration;

    /**
     * Child ids that must be set in XML; the constructor throws when either is 0, and
     * onFinishInflate throws when no child has it.
     */
    private int handleId;
    private int contentId;

    /**
     * The content
     */
    View contentView;

    /**
     * The handle
     */
    View handleView;

    GestureDetector gestureDetector;
    /**
     * Fling speed along the panel's axis only, stored by onFling before it posts the slide
     * runnable.
     */
    float flingVelocity;

    // Tracks the current X/Y drag offset in pixels, applied to the canvas
    // while tracking or flying.
    float offsetX;
    float offsetY;

    /**
     * Which edge the view is anchored to
     */
    int edge;

    /**
     * The orientation of the panel (vertical or horizontal)
     */
    int orientation;

    /**
     * Whether or not the panel is open.
     */
    boolean opened;

    boolean overlayEnabled;

    /**
     * Share of the parent's size taken along the panel's axis while the content shows; 0 turns
     * weighted sizing off.
     */
    private float weight;

    /**
     * Handle backgrounds for the closed and open states; a null one leaves the current background
     * in place when the state switches.
     */
    Drawable closedBackground;
    Drawable openBackground;

    /**
     * The width of the content view, used for animations
     */
    int contentWidth;

    /**
     * The height of the content view, used for animations
     */
    int contentHeight;


    Interpolator interpolator;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Lets setClick raise the panel over siblings that a FrameLayout draws stacked.
        ViewParent parent = getParent();
        if (parent != null && parent instanceof FrameLayout) {
            inFrameLayout = true;
        }
    }

    boolean inFrameLayout;

    /**
     * Constructor used when inflating the view from XML
     *
     * @param context The application's context
     */
    public Panel(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.Panel);

        duration = a.getInteger(0, 450);
        edge = a.getInteger(1, 1);
        overlayEnabled = a.getBoolean(4, false);

        // Out-of-range values are logged and reset to 0, which disables weighted sizing instead of
        // failing.
        weight = a.getFraction(5, 0, 1, 0);
        if (weight < 0 || weight > 1) {
            Log.w("Panel", a.getPositionDescription() + ": weight must be > 0 and <= 1");
            weight = 0;
        }

        closedBackground = a.getDrawable(6);
        openBackground = a.getDrawable(7);

        // Errors are held rather than thrown at once so the TypedArray is recycled first; with
        // both ids missing, the content message replaces the handle one.
        IllegalArgumentException exception = null;

        handleId = a.getResourceId(2, 0);
        if (handleId == 0) {
            exception = new IllegalArgumentException(a.getPositionDescription() +
                    ": The handle attribute is required and must refer " +
                    "to a valid child.");

        }

        contentId = a.getResourceId(3, 0);
        if (contentId == 0) {
            exception = new IllegalArgumentException(a.getPositionDescription() +
                    ": The content attribute is required and must refer " +
                    "to a valid child.");

        }

        a.recycle();

        // If either of these haven't been set, bail
        if (exception != null) {
            throw exception;
        }

        // Edges 0 and 1 slide vertically and any other edge horizontally; for example edge 2 gives
        // HORIZONTAL.
        orientation = (edge == 0 || edge == 1)
                ? LinearLayout.VERTICAL
                : LinearLayout.HORIZONTAL;

        setOrientation(orientation);
        state = PanelState.READY;
        gestureHandler = new PanelGestureHandler();
        gestureDetector = new GestureDetector(gestureHandler);
        // With long press off, a finger held still before dragging still produces onScroll calls.
        gestureDetector.setIsLongpressEnabled(false);
        setBaselineAligned(false);
    }

    /**
     * Clamps to the closed range [min, max]; clamp(40, -300, 0) returns 0 and clamp(40, 0, 300)
     * returns 40.
     */
    static float clamp(float value, int min, int max) {
        return Math.min(Math.max(value, min), max);
    }

    /**
     * Picks the drawable matching opened and skips the change when that drawable is null.
     */
    static void updateHandleBackground(Panel panel) {
        if (panel.opened && panel.openBackground != null) {
            panel.handleView.setBackgroundDrawable(panel.openBackground);
        } else if (!panel.opened && panel.closedBackground != null) {
            panel.handleView.setBackgroundDrawable(panel.closedBackground);
        }
        if (panel.listener != null) {
            // PanelListener declares no callbacks
        }
    }

    /**
     * 展开运动准备
     *
     * @return 是否已准备动画
     */
    public final boolean prepareAnimation() {
        // Only a READY panel moves to ABOUT_TO_ANIMATE, and only then is true returned, so a
        // second call during a gesture or slide does nothing.
        boolean both = false;
        if (state == PanelState.READY) {
            state = PanelState.ABOUT_TO_ANIMATE;
            // Direction is read before the content is made visible: content that is already
            // visible means the panel is open and the slide will close it.
            opened = (contentView.getVisibility() == View.VISIBLE);
            handleView.setBackgroundDrawable(closedBackground);
            if (!opened) {
                // A closed panel's content must be visible to be drawn sliding in; dispatchDraw
                // pushes it a full length away until tracking starts.
                contentView.setVisibility(View.VISIBLE);
            }
            both = true;
        }
        return both;
    }


    @Override
    protected void dispatchDraw(Canvas canvas) {
        final boolean isFlying = state == PanelState.FLYING;
        final boolean isTracking = state == PanelState.TRACKING;

        // Before a closed panel moves, its children are shifted by the content length toward the
        // anchored edge so the content starts hidden; for example, edge 0 with content height 300
        // translates by -300 and edge 1 by +300.
        if (state == PanelState.ABOUT_TO_ANIMATE && !opened) {
            int dw = orientation == VERTICAL ?
                    contentHeight : contentWidth;
            if (edge == 2 || edge == 0) {
                dw = -dw;
            }

            if (orientation == VERTICAL) {
                canvas.translate(0, dw);
            } else {
                canvas.translate(dw, 0);
            }

        }

        // Drag and fling offsets are applied to every child, so the handle moves with the content.
        if (isTracking || isFlying) {
            canvas.translate(offsetX, offsetY);
        }

        super.dispatchDraw(canvas);
    }

    @Override
    protected void onFinishInflate() {
        // Be sure to call the super class.
        super.onFinishInflate();
        // Children exist only after inflation, so both ids are resolved here; a missing child
        // stops inflation with its resource name in the message.
        handleView = findViewById(handleId);
        if (handleView == null) {
            throw new RuntimeException("Your Panel must have a child View whose id attribute is 'R.id."
                    + JalnoTiaApp.getAppContext().getResources().getResourceEntryName(handleId)

                    + "'");
        }

        handleView.setOnTouchListener(touchListener);
        handleView.setOnClickListener(clickListener);
        contentView = findViewById(contentId);
        if (contentView == null) {
            throw new RuntimeException("Your Panel must have a child View whose id attribute is 'R.id."
                    + JalnoTiaApp.getAppContext().getResources().getResourceEntryName(contentId)
                    + "'");
        }

        // reposition children
        removeView(handleView);
        removeView(contentView);

        // Edges 0 and 2 put the content before the handle; other edges put the handle first.
        if (edge == 0 || edge == 2) {
            addView(contentView);
            addView(handleView);
        } else {
            addView(handleView);
            addView(contentView);
        }

        if (closedBackground != null) {
            handleView.setBackgroundDrawable(closedBackground);
        }

        // The panel starts closed, and clickable content keeps touches on itself instead of
        // letting them reach views behind it.
        contentView.setClickable(true);
        contentView.setVisibility(View.GONE);

        // With weighting on, the content fills the panel along its axis, while onMeasure sets the
        // panel's own size from the parent.
        if (weight > 0) {
            ViewGroup.LayoutParams params = contentView.getLayoutParams();
            if (orientation == VERTICAL) {
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            contentView.setLayoutParams(params);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Cached for dispatchDraw's start offset and for onScroll's clamp range.
        contentWidth = contentView.getWidth();
        contentHeight = contentView.getHeight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With weight 0.5 and a parent 800 px tall, a vertical panel is measured at exactly 400
        // px; while the content is hidden, normal measuring applies.
        if (weight > 0 && contentView.getVisibility() == View.VISIBLE) {
            View parentView = (View) getParent();
            if (parentView != null) {
                if (orientation == VERTICAL) {
                    heightMeasureSpec = MeasureSpec.makeMeasureSpec(
                            (int) (parentView.getHeight() * weight), MeasureSpec.EXACTLY);
                } else {
                    widthMeasureSpec = MeasureSpec.makeMeasureSpec(
                            (int) (parentView.getWidth() * weight), MeasureSpec.EXACTLY);
                }
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    View.OnTouchListener touchListener = new PanelTouchListener(this);

    PanelGestureHandler gestureHandler;

    /**
     * Turns handle drags into offsets; startX and startY hold the finger's total travel since the
     * last down event.
     */
    final class PanelGestureHandler implements GestureDetector.OnGestureListener {
        float startX;
        float startY;

        public final void setStartPoint(int x, int y) {
            startX = x;
            startY = y;
        }

        @Override
        public final boolean onDown(MotionEvent e) {
            // Each new touch starts from zero travel and asks prepareAnimation to leave READY.
            startX = startY = 0;
            prepareAnimation();
            return true;
        }

        @Override
        public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                                     float velocityY) {
            state = PanelState.FLYING;
            // Only the component along the panel's axis is kept.
            flingVelocity = orientation == VERTICAL ? velocityY : velocityX;
            post(slideRunnable);
            return true;
        }


        @Override
        public final void onLongPress(MotionEvent e) {
        }

        @Override
        public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                                      float distanceY) {
            state = PanelState.TRACKING;
            float x;
            float y;
            if (orientation == VERTICAL) {
                x = 0;
                // distanceY is the previous position minus the current one, so subtracting it adds
                // up travel; with edge 1 a 40 px downward drag gives startY 40 and offsetY 40,
                // while edge 0 clamps it to 0 because that panel only moves up.
                startY -= distanceY;
                y = edge == 0
                        ? clamp(startY, -contentHeight, 0)
                        : clamp(startY, 0, contentHeight);
            } else {
                y = 0;
                // Same as the vertical case on the x axis, with edge 2 limited to negative
                // offsets.
                startX -= distanceX;
                x = edge == 2
                        ? clamp(startX, -contentWidth, 0)
                        : clamp(startX, 0, contentWidth);
            }

            // Redraws only when the clamped offset changes, so dragging past the limit causes no
            // redraw.
            if (x != offsetX || y != offsetY) {
                offsetX = x;
                offsetY = y;
                invalidate();
            }

            return true;
        }


        @Override
        public final void onShowPress(MotionEvent e) {
        }

        @Override
        public final boolean onSingleTapUp(MotionEvent e) {
            return false;
        }
    }

    View.OnClickListener clickListener = new PanelClickListener(this);

    public void setClick() {
        // Raising first keeps the sliding content above its siblings in a FrameLayout.
        if (inFrameLayout) {
            bringToFront();
        }

        // The slide is posted only when prepareAnimation left READY, so repeated clicks during a
        // slide are ignored.
        if (prepareAnimation()) {
            post(slideRunnable);
        }

    }


    Runnable slideRunnable = new PanelSlideRunnable(this);


    Animation.AnimationListener animationListener = new PanelAnimationListener(this);

    /**
     * Set the interpolator which is used for animations initiated by this
     * view.
     *
     * @param interpolator The interpolator
     */
    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    /**
     * Sets the listener which receives slide events.
     */
    public void setOnPanelListener(Panel.PanelListener listener) {
        this.listener = listener;
    }

    static enum PanelState {

        ABOUT_TO_ANIMATE,

        ANIMATING,

        READY, /* default state */

        TRACKING, /* implies user is tracking a touch */

        FLYING, /* implies that on up, the panel will continue to move */
    }

    public interface PanelListener {

    }


}
