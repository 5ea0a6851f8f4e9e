/*
 * Draws a page indicator for a ViewFlow: one outlined circle per page (three when no ViewFlow is
 * set) and a filled, slightly larger circle whose position follows the current scroll offset.
 * setViewFlow and setCurrentPosition supply the page width and scroll, onMeasure sizes the view to
 * fit the row of circles, and scheduleHide starts or restarts a HideTask when visibilityMode is
 * positive.
 */
package com.jalnotia.controls;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;

import com.jalnotia.Styleables;
import com.jalnotia.view.ViewFlow;

public class CircleFlowIndicator extends View implements Animation.AnimationListener,
		FlowIndicator {

	private final Paint strokePaint;
	private final Paint fillPaint;
	private float radius;
	private float spacing;
	private float selectedRadiusDelta;
	private ViewFlow viewFlow;
	private int selectedOffset;
	private int itemWidth;
	Animation fadeAnimation;
	int visibilityMode;
	private HideTask hideTask;

	public Animation.AnimationListener animationListener;
	private boolean fadeEnabled;

	public CircleFlowIndicator(Context context) {
		super(context);
       radius=4f;
       strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
       fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
       // Circle centres are three radii apart by default, leaving a gap of one radius between
       // neighbouring circles.
       spacing=radius+2*radius;
        selectedRadiusDelta=0.5f;
       // Mode 0 never schedules a hide, so this indicator stays visible.
       this.visibilityMode= 0;


		this.animationListener = this;
		this.fadeEnabled = false;
		setPaints(Color.WHITE,Color.WHITE,1,0);
	}

	public CircleFlowIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
         radius=4f;
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        spacing=radius+2*radius;
        selectedOffset=0;
        itemWidth=0;
        selectedRadiusDelta=0.5f;

		this.animationListener = this;
		this.fadeEnabled = false;

		TypedArray a = context.obtainStyledAttributes(attrs,
				Styleables.CircleFlowIndicator);
		// Defaults of 1 for the fill style and 0 for the stroke style give, through setPaints, a
		// filled selected circle over outlined page circles.
		int fillStyle =a.getInt(6,1);
		int fillcolor =a.getColor(0,Color.WHITE);
		int strokeStyle  =a.getInt(5,0);
		int strokeColor =a.getColor(1,0x44ffffff);
		radius =a.getDimension(2,4f);
		spacing =a.getDimension(7,2f*radius+radius);
		selectedRadiusDelta =a.getDimension(8,0.5f);
		visibilityMode =a.getInt(4,0);
		fadeEnabled =a.getBoolean(3,false);
		a.recycle();
		setPaints(fillcolor,strokeColor,fillStyle,strokeStyle);

	}

	private void scheduleHide() {
		if (visibilityMode > 0) {
			// An existing task is reused when resetTimer returns true; otherwise a new one is
			// created and started.
			if ((this.hideTask == null) || !this.hideTask.resetTimer()) {
				this.hideTask = new HideTask(this, (byte) 0);
				this.hideTask.execute(new Void[0]);
			}
		}
	}

	private void setPaints(int fillcolor, int strokeColor, int fillStyle,
			int strokeStyle) {
		switch (strokeStyle) {
		case 1:
			strokePaint.setStyle(Paint.Style.FILL);
			break;
		    case 0:
		    default:
		    	strokePaint.setStyle(Paint.Style.STROKE);
			break;
		}
		strokePaint.setColor(strokeColor);
 
		switch (fillStyle) {
		case 0:
			fillPaint.setStyle(Paint.Style.STROKE);
			break;
		    case 1:
		    default:
		    	fillPaint.setStyle(Paint.Style.FILL);
			break;
		}
		fillPaint.setColor(fillcolor);
	}

	@Override
	public final void setCurrentPosition(int currentScroll) {
		setVisibility(View.VISIBLE);
		scheduleHide();
		// Re-read on every update so it reflects the ViewFlow's current width.
		this.itemWidth = this.viewFlow.getWidth();
		// The modulo wraps the offset into one pass over all pages; when the page count or width
		// is 0 the raw scroll is kept, avoiding a division by zero.
		if (this.viewFlow.getViewsCount() * this.itemWidth != 0) {
			this.selectedOffset = (currentScroll % (this.viewFlow.getViewsCount() * this.itemWidth));
		} else {
			this.selectedOffset = currentScroll;
		}
		invalidate();
	}

	public void onAnimationEnd(Animation animation) {
		// Ends the fade by removing the view from layout; setCurrentPosition makes it visible
		// again.
		setVisibility(View.GONE);
	}

	public void onAnimationRepeat(Animation animation) {
	}

	public void onAnimationStart(Animation animation) {
	}

	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int pageCount = 3;
		if (this.viewFlow != null) {
			pageCount = this.viewFlow.getViewsCount();
		}
		float top = getPaddingTop() + this.radius;
		float left = getPaddingLeft() + this.radius;
		for (int iLoop = 0; iLoop < pageCount; iLoop++) {
			canvas.drawCircle(left + 0.0F + iLoop * this.spacing, top,
					this.radius, this.strokePaint);
		}
		// The selected circle moves one spacing per page width scrolled: 3 pages of width 480 and
		// a scroll of 600 put it 1.25 spacings right of the first dot. Before a width is known it
		// stays on the first dot.
		float cx = left;
		if (this.itemWidth != 0) {
			cx += this.selectedOffset * this.spacing / this.itemWidth;
		}
		canvas.drawCircle(cx + 0.0F, top, this.radius + this.selectedRadiusDelta,
				this.fillPaint);
	}

	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
		int widthSpecMode = View.MeasureSpec.getMode(widthMeasureSpec);
		int width;
		int height;
		// When the mode equals this constant the spec size is used as given; otherwise the width
		// is computed from the circles and, for the other mode tested below, capped at the spec
		// size.
		if (widthSpecMode == 1073741824) {
			width = widthSize;
		} else {
			int count = 3;
			if (this.viewFlow != null) {
				count = this.viewFlow.getViewsCount();
			}
			float extraSpace = this.spacing - 2.0F * this.radius;
			// Width covers every diameter, the gaps between circles and one spare pixel: 3 pages
			// with radius 4 and spacing 12 give 24 + 8 + 1 = 33 plus padding.
			width = (int) (getPaddingLeft() + getPaddingRight() + count * 2
					* this.radius + (count - 1) * extraSpace + 1.0F);
			if (widthSpecMode == -2147483648) {
				width = Math.min(width, widthSize);
			}
		}
		int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);
		int heightSpecMode = View.MeasureSpec.getMode(heightMeasureSpec);
		if (heightSpecMode == 1073741824) {
			height = heightSize;
		} else {
			// Height is one diameter plus vertical padding and a spare pixel, capped the same way
			// as the width.
			height = (int) (2.0F * this.radius + getPaddingTop()
					+ getPaddingBottom() + 1.0F);
			if (heightSpecMode == -2147483648) {
				height = Math.min(height, heightSize);
			}
		}
		setMeasuredDimension(width, height);
	}

	public void setFillColor(int color) {
		this.fillPaint.setColor(color);
		invalidate();
	}

	public void setStrokeColor(int color) {
		this.strokePaint.setColor(color);
		invalidate();
	}

	@Override
	public void setViewFlow(ViewFlow view) {
		scheduleHide();
		this.viewFlow = view;
		// The argument must not be null; a width of 0 before layout keeps the selected circle on
		// the first dot until setCurrentPosition reads the width again.
		this.itemWidth = this.viewFlow.getWidth();
		invalidate();
	}
}
