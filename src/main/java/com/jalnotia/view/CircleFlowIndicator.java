/*
 * Draws a row of outline page dots under a ViewFlow, plus a filled dot whose x follows the value
 * passed to onPageSelected. The ViewFlow is attached through setViewFlow. Each selection makes the
 * view visible, starts or restarts a background countdown, and repaints. When the countdown
 * reaches fadeDelay, the task plays the platform fade-out animation on the UI thread, and the end
 * of that animation hides the view. With fadeDelay 0 or less no countdown runs and the indicator
 * stays visible.
 */
package com.jalnotia.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.jalnotia.res.StyleableAttrs;

/**
 * 轮播图下面的页码.
 *
 */
public class CircleFlowIndicator extends View implements Animation.AnimationListener, ViewFlowPageListener {

    private static final int STYLE_STROKE = 0;
    private static final int STYLE_FILL = 1;

    // 默认实现.
    public Animation.AnimationListener animationListener = this;
    private ViewFlow viewFlow;
    /**
     * 半径(可设置).
     */
    private float radius = 4.0F;
    /**
     * 间距(可设置).
     */
    private float spacing = radius * 2f + radius;
    /**
     * 实心圆额外半径(可设置).
     */
    private float highlightPadding = 0.5F;
    /**
     * 消失延时(可设置).
     */
    private int fadeDelay = 0;
    /**
     * 外圈画笔.
     */
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 内圈画笔.
     */
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 实心部分位置.
     */
    private int highlightPosition = 0;
    /**
     * 单页宽度.
     */
    private int pageWidth = 0;
    /**
     * 消失任务.
     */
    private FadeTask fadeTask;
    private Animation fadeAnimation;

    public CircleFlowIndicator(final Context context) {
	super(context);
	applyStyle(-1, -1, STYLE_FILL, STYLE_STROKE);
    }

    public CircleFlowIndicator(final Context context, final AttributeSet attrs) {
	super(context, attrs);
	TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.CircleFlowIndicator);
	// The attribute indices point into StyleableAttrs.CircleFlowIndicator. The fallbacks are a
	// solid white fill, a translucent white outline, radius 4, highlight padding 0.5 and no fade.
	int fillStyle = typedArray.getInt(6, STYLE_FILL);
	int fillColor = typedArray.getColor(0, 0xFFFFFFFF);
	int strokeStyle = typedArray.getInt(5, STYLE_STROKE);
	int strokeColor = typedArray.getColor(1, 0x44FFFFFF);
	radius = typedArray.getDimension(2, 4.0F);
	// Must follow the radius read, since the default spacing is derived from it: 2r + r, which is
	// 12 for radius 4, leaving a gap of one radius between dot edges.
	spacing = typedArray.getDimension(7, radius * 2f + radius);
	highlightPadding = typedArray.getDimension(8, 0.5F);
	// Counted in loop passes of about 1 ms each, so it is roughly milliseconds; 0 or negative
	// disables fading.
	fadeDelay = typedArray.getInt(4, 0);
	typedArray.recycle();
	applyStyle(fillColor, strokeColor, fillStyle, strokeStyle);
    }

    /**
     * 启动消失任务.
     */
    private void startFadeTask() {
	// A task that is still counting has its counter zeroed, which postpones the fade. A finished
	// or absent task is replaced by a new one, since an AsyncTask can run only once.
	if (fadeDelay > 0) {
	    if (fadeTask != null && fadeTask.resetIfRunning()) {
		fadeTask.resetCounter();
	    } else {
		fadeTask = new FadeTask();
		fadeTask.execute(new Void[0]);
	    }
	}
    }

    /**
     * 应用界面风格.
     */
    private void applyStyle(int fillColor, int strokeColor, int fillStyle, int strokeStyle) {
	switch (strokeStyle) {
	case STYLE_FILL:
	    this.strokePaint.setStyle(Paint.Style.FILL);
	    break;
	case STYLE_STROKE:
	default:
	    this.strokePaint.setStyle(Paint.Style.STROKE);
	}
	this.strokePaint.setColor(strokeColor);

	switch (fillStyle) {
	case STYLE_STROKE:
	    this.fillPaint.setStyle(Paint.Style.STROKE);
	    break;
	case STYLE_FILL:
	default:
	    this.fillPaint.setStyle(Paint.Style.FILL);
	    break;
	}
	this.fillPaint.setColor(fillColor);
    }

    /**
     * 监听轮播图页.
     */
    @Override
    public final void onPageSelected(final int position) {
	setVisibility(View.VISIBLE);

	startFadeTask();
	// Reread on every selection so the highlight scaling uses the flow's current width.
	pageWidth = viewFlow.getWidth();
	// 求点的位置.
	if (viewFlow.getPageCount() * pageWidth != 0) {
	    // The position is reduced modulo the total strip width. For example, 3 pages of 300 px and
	    // position 950 give 50. If either factor is 0, the raw position is used.
	    highlightPosition = position % (viewFlow.getPageCount() * pageWidth);
	} else {
	    highlightPosition = position;
	}

	invalidate();
    }

    /**
     * The default target of animationListener, so the end of the fade hides the indicator.
     * Replacing that public field changes what the fade ends with.
     */
    @Override
    public void onAnimationEnd(final Animation animation) {
	setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(final Animation animation) {
    }

    @Override
    public void onAnimationStart(final Animation animation) {
    }

    @Override
    protected void onDraw(final Canvas canvas) {
	super.onDraw(canvas);
	// 页数.
	int count = 3;
	// Three dots are drawn while no ViewFlow is attached.
	if (viewFlow != null) {
	    count = viewFlow.getPageCount();
	}

	final int paddingLeft = this.getPaddingLeft();
	// The highlight center is the first dot's center plus highlightPosition * spacing / pageWidth.
	// Example: position 450, width 300, spacing 12, radius 4 and no padding give 4 + 18 = 22,
	// halfway between the second dot (16) and the third (28).
	final float translateX = (pageWidth != 0 ? highlightPosition * spacing / pageWidth : 0) + (paddingLeft + radius);
	final float translateY = this.getPaddingTop() + radius;
	for (int dotNumber = 0; dotNumber < count; dotNumber++) {
	    canvas.drawCircle(paddingLeft + radius + dotNumber * spacing, this.getPaddingTop() + radius, radius, this.strokePaint);
	}

	// Drawn last, so it covers the outline dot beneath it, and enlarged by highlightPadding.
	canvas.drawCircle(translateX, translateY, (radius + highlightPadding), this.fillPaint);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
	// 测量宽度.
	int widthResult = 0;
	final int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
	final int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
	if (widthSpecMode == MeasureSpec.EXACTLY) {
	    widthResult = widthSpecSize;
	} else {
	    int count = 3;
	    if (viewFlow != null) {
		count = viewFlow.getPageCount();
	    }

	    float width = (spacing - radius * 2);
	    // The width is the paddings, plus count diameters, plus count-1 gaps of spacing - 2r, plus
	    // 1. For example, 3 dots with radius 4 and spacing 12 give 24 + 8 + 1 = 33, capped by an
	    // AT_MOST size.
	    width = getPaddingLeft() + getPaddingRight() + (count * 2 * radius) + (count - 1) * width + 1;
	    widthResult = (int) width;
	    if (widthSpecMode == MeasureSpec.AT_MOST) {
		widthResult = Math.min(widthResult, widthSpecSize);
	    }

	}

	// 测量高度.
	int heightResult = 0;
	final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
	final int heightSize = MeasureSpec.getSize(heightMeasureSpec);
	if (heightMode == MeasureSpec.EXACTLY) {
	    heightResult = heightSize;
	} else {
	    // The height is one diameter plus the vertical padding plus 1, capped by an AT_MOST size.
	    heightResult = (int) (2 * radius + getPaddingTop() + getPaddingBottom() + 1);
	    if (heightMode == MeasureSpec.AT_MOST) {
		heightResult = Math.min(heightResult, heightSize);
	    }
	}

	setMeasuredDimension(widthResult, heightResult);
    }

    public void setFillColor(final int fillColor) {
	this.fillPaint.setColor(fillColor);
	this.invalidate();
    }

    public void setStrokeColor(final int strokeColor) {
	this.strokePaint.setColor(strokeColor);
	this.invalidate();
    }

    @Override
    public void setViewFlow(final ViewFlow view) {
	// view must not be null, since its width is read right after it is assigned.
	startFadeTask();
	this.viewFlow = view;
	pageWidth = viewFlow.getWidth();
	invalidate();
    }

    /**
     * A raw AsyncTask: doInBackground counts on a worker thread, and onPostExecute starts the fade
     * on the UI thread.
     */
    private final class FadeTask extends AsyncTask {
	private boolean running = true;
	private int elapsed = 0;

	private Void runFadeLoop() {
	    // Each pass sleeps about 1 ms, then increments under the task lock. Resets from the UI
	    // thread therefore never interleave with the increment and check.
	    while (running) {
		try {
		    Thread.sleep(1);
		    synchronized (this) {
			elapsed++;

			// Stops only on exact equality, so a reset to 0 restarts the full delay.
			if (elapsed == fadeDelay) {
			    running = false;
			}
		    }
		} catch (InterruptedException e) {
		    e.printStackTrace();
		}
	    }

	    return null;
	}

	public final synchronized void resetCounter() {
	    elapsed = 0;
	}

	/**
	 * Resets the counter only if the task is still waiting; returns whether it was.
	 */
	private synchronized boolean resetIfRunning() {
	    // Done under the same lock as the loop, so a false result means the loop has ended or is
	    // ending. In that case the caller must start a new task instead.
	    if (running) {
		elapsed = 0;
	    }
	    return running;
	}

	@Override
	protected final Object doInBackground(final Object... params) {
	    return runFadeLoop();
	}

	@Override
	protected final void onPostExecute(final Object result) {
	    // The listener is set before the animation starts so its end callback hides the view.
	    fadeAnimation = AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_out);
	    fadeAnimation.setAnimationListener(animationListener);
	    startAnimation(fadeAnimation);
	}

    }

}
