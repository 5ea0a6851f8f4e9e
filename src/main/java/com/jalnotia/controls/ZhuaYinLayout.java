/*
 * Draws a fingerprint image centred where a finger presses a RelativeLayout. Gesture callbacks
 * write fingerprintBounds and fingerprintVisible and call invalidate(), and onDraw then paints the
 * mark. onDown shows it at the press point; onSingleTapUp clears it and, if setImageTouchListener
 * stored a listener, forwards the event and returns that listener's result. The constructor
 * installs a LayoutTouchListener holding this view, and nothing here feeds gestureDetector.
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
import android.widget.RelativeLayout;

import com.jalnotia.R;

/**
 * 抓印模Layout效果
 * 自定义Layout
 * 
 * */
public class ZhuaYinLayout extends RelativeLayout implements GestureDetector.OnGestureListener 
{
    //按抓升起按钮，现音按钮是否可见
    boolean fingerprintVisible = false;
    //手势
    GestureDetector gestureDetector = null;
    
    //按手指按钮，控件内坐标
    private RectF fingerprintBounds;
    
    //按手指按钮，图片资源
    private Bitmap fingerprintImage;
    public Paint paint;
    private OnTouchListener touchListener;


    public ZhuaYinLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        //加载现音按钮的图片
        fingerprintImage = BitmapLoader.getInstance().loadBitmap(R.drawable.fingerprint, context);
        
        //创建手势对象
        gestureDetector = new GestureDetector(this);
        
        //抗锯齿
        paint = new Paint();
        paint.setAntiAlias(true);
        // A layout skips onDraw unless told otherwise; the finger mark is drawn there.
        setWillNotDraw(false);
        
        setClickable(true);
       // This class does not override setOnTouchListener, so calling super has the same effect as
       // a plain call.
       super.setOnTouchListener(new LayoutTouchListener(this));
    }
    
    /**
     * 重写onDown()函数
     */
    public boolean onDown(MotionEvent event)
    {
        //得到现音按钮的坐标
        fingerprintBounds = new RectF(event.getX()-fingerprintImage.getWidth()/2,                                                      
                event.getY() - fingerprintImage.getHeight()/2,event.getX()+fingerprintImage.getWidth()/2,
                event.getY()+fingerprintImage.getHeight()/2);
        
        // The bounds are the press point minus and plus half the bitmap size: a 40x30 image at
        // (100, 80) gives (80, 65, 120, 95).
        fingerprintVisible = true;
        invalidate();
        // Not consuming the down leaves the detector's result false for that event.
        return false;
    }
    
    /**
     * 在手指按下以及抗起时，马上绘画出现音按钮，增加用于体验效果
     */
    @Override
    protected void onDraw(Canvas canvas) 
    {
        // A ViewGroup draws its children after onDraw, so children cover the mark wherever they
        // overlap it.
        super.onDraw(canvas);
        
        if(fingerprintVisible)
        {
            // The full bitmap is scaled into fingerprintBounds; with integer halving an odd width
            // such as 41 yields a box 40 wide.
            canvas.drawBitmap(fingerprintImage, new Rect(0,0,fingerprintImage.getWidth(),fingerprintImage.getHeight()), fingerprintBounds, paint);
        }

    }

    /**
     * 重写OnFling()函数
     */
    public boolean onFling(MotionEvent downEvent, MotionEvent moveEvent, float velocityX,
            float velocityY) 
    {
        return false;
    }

    /**
     * 重写onLongPress()函数
     */
    public void onLongPress(MotionEvent event) 
    { 
    }

    /**
     * 重写OnScroll()函数
     */
    public boolean onScroll(MotionEvent downEvent, MotionEvent moveEvent, float distanceX,
            float distanceY) 
    {
    	return false;
    }

    /**
     * 重写onShowPress()函数
     */
    public void onShowPress(MotionEvent event) 
    { 
    }

    /**
     * 重写 onSingleTapUp()函数
     */
    public boolean onSingleTapUp(MotionEvent event) 
    {
        // Default result when no listener is set.
        boolean bResult = true;
        
        //当手指离开时，隐藏现音按钮
        if (event.getAction() == MotionEvent.ACTION_UP)
        {
            // The lift event from the detector arrives here, so this clears the mark.
            fingerprintVisible = false;
        }
        
        //TouchListener需要来完成相关响应
        if(this.touchListener != null)
        {
            //得到现音按钮的坐标
            fingerprintBounds = new RectF(event.getX()-fingerprintImage.getWidth()/2,                                                      
                    event.getY() - fingerprintImage.getHeight()/2,event.getX()+fingerprintImage.getWidth()/2,
                    event.getY()+fingerprintImage.getHeight()/2);
            if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE)
            {
                fingerprintVisible = true;
            }
        
            // Repaints with the updated state before the listener runs.
            invalidate();
        
            bResult = this.touchListener.onTouch(this, event);
        
        }
        return bResult;
    }
    
    /**
     * 设置TouchListener监听器
     */
    public void setImageTouchListener(OnTouchListener l)
    {
        // Null turns forwarding off.
        this.touchListener = l;
    }
    
}
