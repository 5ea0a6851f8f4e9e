/*
 * Draws a filled circle of 8 dp radius centred in the view, with a short white label painted over
 * it at a fixed offset. onSizeChanged caches the view size that places the circle, and setText
 * stores the label, picks its left offset by length and requests a redraw.
 */
package com.jalnotia.controls;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.jalnotia.R;
import com.jalnotia.utils.DensityUtil;

public class CircleView extends View{
    private Paint circlePaint;
    private Paint textPaint;
    private int viewWidth;
    private int viewHeight;
    private String text = "";
    private final int radius = (int) DensityUtil.dipToPx(8f); 
    /**
     * The label is placed from the top-left corner while the circle follows the view's centre, so
     * the two line up when the view is about 16 dp square, the circle's diameter.
     */
    private final int textY = (int) DensityUtil.dipToPx(12f);  
    private int textX = (int) DensityUtil.dipToPx(2.0f);
    public CircleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		circlePaint = new Paint();
		circlePaint.setAntiAlias(true);
		circlePaint.setColor(context.getResources().getColor(R.color.num_bg));
		circlePaint.setStyle(Paint.Style.FILL_AND_STROKE);
		
		textPaint = new Paint();
		textPaint.setColor(context.getResources().getColor(R.color.white));
		textPaint.setStrokeWidth(DensityUtil.dipToPx(1f));
		textPaint.setTextSize(DensityUtil.dipToPx(10));
	}
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.drawCircle(viewWidth / 2, viewHeight / 2, radius, circlePaint);
		canvas.drawText(text, textX, textY, textPaint);
	}
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		viewWidth = getMeasuredWidth();
		viewHeight = getMeasuredHeight();
		super.onSizeChanged(w, h, oldw, oldh);
	}
	/**
	 * text must not be null, because its length is read to choose the offset.
	 */
	public void setText(String text){
		this.text = text;
		// a single character is shifted right to stay centred in the circle
		if(text.length() == 1){
			textX = (int) DensityUtil.dipToPx(5.0f);
		}else{
			textX = (int) DensityUtil.dipToPx(2.0f);
		}
		invalidate();
	}
}
