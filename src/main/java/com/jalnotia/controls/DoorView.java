/*
 * Draws a door that swings open: a background fill, a door rectangle, and the door bitmap drawn
 * through a matrix that advanceRotation builds by turning it about the Y axis with a Camera and
 * scaling it from a reference size to the size fitted in onSizeChanged. Callers turn it step by
 * step with advanceRotation, set opening to fade in a light bitmap over the door, and can fade
 * everything drawn with doorPaint through setPaintAlpha. onSizeChanged must run before drawing,
 * since it creates doorRect and sets the matrix scale.
 */
package com.jalnotia.controls;

import com.jalnotia.utils.common.BitmapLoader;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.jalnotia.R;
import com.jalnotia.utils.DensityUtil;

public class DoorView extends View {

	private int viewWidth, viewHeight;
	
	private RectF doorRect;
	private RectF       lightRect;
	private int      centerX;
	private int      centerY;
	private int      rotationAccum;
	public boolean   opening;
	public boolean   opened;
	private int      doorDrawWidth;
	private int      doorDrawHeight;
	private int      lightWidth;
	private int      lightHeight;
	private float    lightAlpha = 2f;
	private float    animFrame = 0f;
	/**
	 * Number of frames the light takes to fade in fully while opening.
	 */
	private final float    maxFrames = 30f;
	
	private Bitmap   doorBitmap;
	private Matrix   doorMatrix = new Matrix(); 
	public Paint     doorPaint;
	
	private Bitmap   lightBitmap;
	private Paint    lightPaint;
	
	private final int marginPx;
	private final int sidePaddingPx;
	
	private Context context;
	/**
	 * Reference door size; the door matrix scales from it to the fitted size, and onSizeChanged
	 * keeps the fitted door at its aspect ratio.
	 */
	private final int refWidth;
	private final int refHeight;
	
	private Camera camera;
	
	public DoorView(Context context, AttributeSet attrs) {
		super(context, attrs);
	
		this.marginPx = (int) DensityUtil.dipToPx(20f);
		this.sidePaddingPx = (int) DensityUtil.dipToPx(40f);
		this.refWidth = (int) DensityUtil.dipToPx(290f);
		this.refHeight = (int) DensityUtil.dipToPx(465f);
		this.doorPaint = new Paint();
		doorPaint.setAntiAlias(true);
		lightPaint = new Paint();
		
		this.context = context;
		this.camera = new Camera();

        doorBitmap = BitmapLoader.getInstance().decodeResource(R.drawable.door, this.context);
        // lightHeight is still 0 here; it is set only in onSizeChanged.
        lightBitmap = BitmapLoader.getInstance().decodeScaledResource(R.drawable.door_light, lightHeight , this.context);

	}
	
	
	public final void advanceRotation(int degrees) {
		rotationAccum += degrees;

		/**
		 * 绕Y轴旋转门
		 */
		camera.save();
		// Integer division turns the running total into a quarter as many degrees: after calls
		// adding up to 180 the door is turned 45 degrees.
		camera.rotateY(rotationAccum / 4);
		camera.rotateX(0);
		camera.getMatrix(doorMatrix);
		camera.restore();
		// Translating by -centerY before and +centerY after puts the pivot on the line y = centerY
		// with x = 0 as the hinge, and in onDraw x = 0 is doorRect's left edge.
		doorMatrix.preTranslate(0, -centerY);
		doorMatrix.postTranslate(0, centerY);
		
		// Scaling comes last, after the rotation and pivot shift.
		doorMatrix.postScale((1.0f * doorDrawWidth) / refWidth, (1.0f * doorDrawHeight) / refHeight);
		this.camera.save();
		this.camera.restore();
		
		// postInvalidate lets this be called off the UI thread.
		postInvalidate();

		return;
	}


	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		/**
		 * 画背景层
		 */
		doorPaint.setColor(context.getResources().getColor(R.color.door_outside));

		RectF outside = new RectF(0, 0, viewWidth, viewHeight);
		canvas.drawRect(outside, doorPaint);

		/**
		 * 画翻转层
		 */
		canvas.save();
		doorPaint.setColor(context.getResources().getColor(R.color.door_inside));
		doorPaint.setStyle(Paint.Style.FILL);
		canvas.drawRect(doorRect, doorPaint);
		// The door matrix works in door-local coordinates, so the canvas is moved to doorRect's
		// top-left first and restored afterwards.
		canvas.translate(doorRect.left, doorRect.top);

        if(doorBitmap==null){
            doorBitmap = BitmapLoader.getInstance().decodeResource(R.drawable.door,context);
        }
		canvas.drawBitmap(doorBitmap, doorMatrix, doorPaint);
		canvas.restore();
		
		// Nothing more is drawn until onSizeChanged has created lightRect.
		if (lightRect == null) return;
		
		/**
		 * 画image
		 */
		if(opening) {
			// Each frame while opening raises the light alpha by 1/30: frame 15 gives 0.5, a
			// filter alpha of 127. After frame 30 no filter is set, so the light draws fully
			// opaque. Invalidating the light area schedules the next frame, so redraws continue
			// while opening or opened.
			animFrame++;
			opened = true;
			lightAlpha = animFrame / maxFrames;
			
			lightPaint.setColorFilter(null);	
			if(lightAlpha<=1){
				/**
				 * 设置绘制的透明度
				 */
				int   transparency;
				transparency = (int) (lightAlpha * 255f);
				int   argbColor = Color.argb(transparency, 0, 0, 0); // alpha, r, g, b
				
				// DST_IN keeps each bitmap pixel scaled by the filter colour's alpha; the black
				// RGB part has no effect.
				PorterDuffColorFilter porterDuffColorFilter = new PorterDuffColorFilter(argbColor, PorterDuff.Mode.DST_IN);
				lightPaint.setColorFilter(porterDuffColorFilter);	
			}
			
			Rect src = new Rect(0, 0, lightBitmap.getWidth(), lightBitmap.getHeight());
			canvas.drawBitmap(lightBitmap, src, lightRect, lightPaint);
			invalidate((int)lightRect.left, (int)lightRect.top, (int)lightRect.right, (int)lightRect.bottom);
		} else if(opened) {
			Rect src = new Rect(0, 0, lightBitmap.getWidth(), lightBitmap.getHeight());
			canvas.drawBitmap(lightBitmap, src, lightRect, lightPaint);
			invalidate((int)lightRect.left, (int)lightRect.top, (int)lightRect.right, (int)lightRect.bottom);
		}
	}


	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		viewWidth = getMeasuredWidth();
		viewHeight = getMeasuredHeight();

		int	vertMargin = marginPx;
		int	horiMargin = marginPx;
		
		/**
		 * 逻辑判断的方式：
		 * 1、有限按照viewHeight - margin和扩大
		 * 基础尺寸为doorDrawWidth = viewWidth - marginPx * 2，doorDrawHeight = 计算
		 * (viewWidth - marginPx * 2)  / (viewHeight - margin) >? refWidth / refHeight
		 * <1> > :按照viewHeight - margin 算
		 * <2> < :按照viewWidth - margin * 2 算
		 */
		if( ((viewWidth - (marginPx *2)) * refHeight) > ((viewHeight - marginPx) * refWidth) ) {
			// height constraint
			doorDrawHeight = viewHeight - marginPx;
			// The ratios are compared by cross-multiplying to avoid division; when the free width
			// is relatively larger, the height limits the door.
			doorDrawWidth = (int) (((1.0f * refWidth) / refHeight) * doorDrawHeight);
		}
		else {
			// width constraint
			doorDrawWidth = viewWidth - (marginPx *2);
			// With a margin of 20, a 290 x 465 reference and a 400 x 800 view, 360 x 465 = 167400
			// is not greater than 780 x 290 = 226200, so the width bounds the door: 360 wide and
			// 577 tall.
			doorDrawHeight = (int) (((1.0f * refHeight) / refWidth) * doorDrawWidth);
		}
		
		lightWidth = doorDrawWidth;
		lightHeight = doorDrawHeight;
		
		// The door is centred across and rests on the bottom edge; in the example above it spans
		// 20 to 380 across and 223 to 800 down.
		doorRect = new RectF((viewWidth - doorDrawWidth)  / 2, 
				                viewHeight - doorDrawHeight,
				                (viewWidth + doorDrawWidth) / 2,
				                viewHeight);
		
		// The light covers exactly the door's area.
		lightRect = new RectF((viewWidth - lightWidth)  / 2,
                              viewHeight - lightHeight,
                              (viewWidth + lightWidth) / 2,
                              viewHeight);

		centerX = (viewWidth >> 1);
		centerY = (viewHeight >> 1);

		doorMatrix.reset();
		doorMatrix.mapRect(doorRect);
		// Rebuilds the matrix for the new size without changing the angle.
		advanceRotation(0);

		super.onSizeChanged(w, h, oldw, oldh);
	}


	public void setPaintAlpha(int alpha) {
		int   transparency;
		// Maps an input of 0 to 50 onto alpha 0 to 255, so 25 gives 127. The filter sits on
		// doorPaint, so it fades the background fill and door rectangle as well as the door
		// bitmap.
		transparency = (int) (alpha * 1.0f / 50f * 255f);
		int   argbColor = Color.argb(transparency, 0, 0, 0); // alpha, r, g, b
		
		PorterDuffColorFilter porterDuffColorFilter = new PorterDuffColorFilter(argbColor, PorterDuff.Mode.DST_IN);
		doorPaint.setColorFilter(porterDuffColorFilter);
		invalidate();
	}

}
