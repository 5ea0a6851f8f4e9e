/*
 * A button that draws a fingerprint bitmap centred on the touch point while it is pressed. As a
 * GestureDetector listener, onDown sets the bitmap's rectangle and the pressed flag, onSingleTapUp
 * updates them and hands the event to the listener given to setImageTouchListener, and onDraw
 * paints the bitmap over the normal button. The view's own touch listener is a ButtonTouchListener
 * built around this button.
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
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.jalnotia.R;

public class ZhuaYinButton extends Button implements GestureDetector.OnGestureListener {
	
	private RectF touchRect;
	boolean pressed = false;
	GestureDetector gestureDetector = null;
	private Bitmap fingerprintBitmap;
	public Paint paint;
	private OnTouchListener touchListener;
	
	public ZhuaYinButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		fingerprintBitmap = BitmapLoader.getInstance().loadBitmap(R.drawable.fingerprint, context);
		gestureDetector = new GestureDetector(this);	
		paint = new Paint();
		paint.setAntiAlias(true);
		
		this.setClickable(true);
		
		super.setOnTouchListener(new ButtonTouchListener(this));
	}

	@Override
	public boolean onDown(MotionEvent e) {
	 	 // The rectangle is the bitmap's own size centred on the touch point, so onDraw paints it
	 	 // unscaled there: a 100x100 bitmap touched at (50, 80) spans (0, 30) to (100, 130).
	 	 touchRect = new RectF(e.getX()-fingerprintBitmap.getWidth()/2, e.getY()-fingerprintBitmap.getHeight()/2,
				 e.getX()+fingerprintBitmap.getWidth()/2, e.getY()+fingerprintBitmap.getHeight()/2);
	 	 pressed = true;
	 	 invalidate();
	 	 return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {		
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {		
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		// Without an image touch listener the tap counts as handled; with one, its onTouch result
		// is returned.
		boolean processHandled = true;
		if (e.getAction() == MotionEvent.ACTION_UP)
		{
			pressed = false;
		}
		
		if(touchListener != null){
			touchRect = new RectF(e.getX()-fingerprintBitmap.getWidth()/2, e.getY()-fingerprintBitmap.getHeight()/2,
					e.getX() + fingerprintBitmap.getWidth()/2, e.getY() + fingerprintBitmap.getHeight()/2);

			if (e.getAction() == MotionEvent.ACTION_DOWN || e.getAction() == MotionEvent.ACTION_MOVE )
			{
				pressed = true;
			}
			
		  invalidate();
		  processHandled = touchListener.onTouch(this, e);
		}
		
		return processHandled;
		
	}    
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

        // touchRect is null only before the first touch, and pressed is never set true until a
        // rectangle has been built.
        if(pressed) {
            canvas.drawBitmap(fingerprintBitmap, new Rect(0, 0, fingerprintBitmap.getWidth(), fingerprintBitmap.getHeight()), touchRect, paint);
        }

	}	
	
	public void setImageTouchListener(OnTouchListener listener){
		this.touchListener = listener;
	}

}
