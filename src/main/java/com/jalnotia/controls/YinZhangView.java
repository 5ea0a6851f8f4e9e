/*
 * Animates a stamp bitmap sliding down the right side of the view toward a 90 dp square target,
 * then leaves a confirmation mark in the target while the stamp slides back up. onSizeChanged
 * builds both rectangles from the view size and must run before the first onDraw, because onDraw
 * reads the target rectangle. Each frame of motion calls invalidate to request the next one. The
 * running flag keeps the view in the return phase once that phase is entered.
 */
package com.jalnotia.controls;

import com.jalnotia.utils.common.BitmapLoader;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.jalnotia.R;
import com.jalnotia.utils.DensityUtil;

public class YinZhangView extends View{
	private int viewWidth;
	private int viewHeight;
	private Paint paint;
	private RectF stampRect;
	private RectF targetRect;
	private Bitmap stampBitmap;
	private Bitmap confirmBitmap;
	private float offsetY = 0f;
	private final float speed = DensityUtil.dipToPx(25f);
	private final int marginTop = (int) DensityUtil.dipToPx(10f);
	private final int marginRight = (int) DensityUtil.dipToPx(60f);
    private final int bottomOffset = (int) DensityUtil.dipToPx(150f);

	/**
	 * Nothing here sets it back to true, so the downward phase runs once per view.
	 */
	boolean running = true;
	private final int stampWidth = (int) DensityUtil.dipToPx(90f);
	private final int stampHeight = (int) DensityUtil.dipToPx(160f);

	private final int targetWidth = (int) DensityUtil.dipToPx(90f);
	private final int targetHeight = (int) DensityUtil.dipToPx(90f);
	public YinZhangView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint = new Paint();
		paint.setAntiAlias(true);
		stampBitmap = BitmapLoader.getInstance().getBitmap(R.drawable.yinzhang, context);
		confirmBitmap = BitmapLoader.getInstance().getBitmap(R.drawable.queren_zhang, context);
	}
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// the stamp moves down until it reaches the target, then the mark is drawn and the stamp moves back up
		if(offsetY + stampHeight + marginTop < targetRect.bottom && running){
			
			// The descent step is 1.2 × 25 dp = 30 dp per frame. It continues while the stamp's
			// bottom edge (offsetY + 10 dp + 160 dp) is above the target's bottom.
			offsetY = (float) (offsetY + speed * 1.2);
			stampRect = new RectF(viewWidth - marginRight - stampWidth, offsetY + marginTop, viewWidth - marginRight, offsetY + marginTop + stampHeight);

			canvas.drawBitmap(stampBitmap, new Rect(0, 0, stampBitmap.getWidth(), stampBitmap.getHeight()), stampRect, paint);
			invalidate();
		}else{
			running = false;
			canvas.drawBitmap(confirmBitmap, new Rect(0, 0, confirmBitmap.getWidth(), confirmBitmap.getHeight()), targetRect, paint);
			// The ascent step is 25 dp / 1.2 ≈ 20.8 dp per frame. Once offsetY is 10 dp or less
			// the stamp is no longer drawn and only the mark remains.
			if(offsetY > marginTop){
				offsetY = (float) (offsetY - speed / 1.2);
				stampRect = new RectF(viewWidth - marginRight - stampWidth, offsetY + marginTop, viewWidth - marginRight, offsetY + marginTop + stampHeight);
				canvas.drawBitmap(stampBitmap, new Rect(0, 0, stampBitmap.getWidth(), stampBitmap.getHeight()), stampRect, paint);
				invalidate();
			}
		}
	}
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		viewWidth = getMeasuredWidth();
		viewHeight = getMeasuredHeight();
		stampRect = new RectF(viewWidth - marginRight - stampWidth, offsetY + marginTop, viewWidth - marginRight, offsetY + marginTop + stampHeight);
		// The target shares the stamp's right edge, and its bottom sits 150 dp above the view's
		// bottom.
		targetRect = new RectF(viewWidth - marginRight - targetWidth, viewHeight - bottomOffset - targetHeight, viewWidth - marginRight, viewHeight - bottomOffset);
	}
}
