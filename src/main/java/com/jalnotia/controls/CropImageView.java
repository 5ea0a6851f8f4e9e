/*
 * Shows an image with a crop highlight drawn on top and keeps the highlight's matrix in step with
 * the image's: translations are replayed on it, and scaling or layout copies the whole image
 * matrix. A touch that hits the highlight picks a move or resize mode, and each move resizes it by
 * the finger delta. The image is panned when the highlight's display rectangle overhangs the view,
 * then re-centred.
 */
package com.jalnotia.controls;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CropImageView extends ImageViewTouchBase
{
  public HighLightView highLightView = null;
  public int activeEdge;
  public float lastX;
  public float lastY;
  PointF startPoint = new PointF();
  PointF currentPoint=new PointF();
  float scale=1f;

  public CropImageView(Context ctx, AttributeSet attrs)
  {
    super(ctx, attrs);
    if (Build.VERSION.SDK_INT >= 11)
    {
      // Set only on API 11 and later.
      setLayerType(LAYER_TYPE_SOFTWARE, null);
    }
  }

  @Override
  protected final void onTranslate(float dx, float dy)
  {
    super.onTranslate(dx, dy);
    // Applies the same shift rather than copying the matrix; highLightView must already be set.
    this.highLightView.matrix.postTranslate(dx, dy);
    this.highLightView.updateRect();
  }

  @Override
  protected final void onScale(float scale, float centerX, float centerY)
  {
    super.onScale(scale, centerX, centerY);
    this.highLightView.matrix.set(getImageMatrix());
    this.highLightView.updateRect();
  }

  protected void onDraw(Canvas canvas)
  {
    super.onDraw(canvas);
    if (this.highLightView != null)
    {
      this.highLightView.draw(canvas);
    }
  }

  protected void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom)
  {
    super.onLayout(changed, left, top, right, bottom);
    // The highlight is synced only once a bitmap is displayed.
    if (displayedBitmap.getBitmap() != null)
    {
      this.highLightView.matrix
        .set(getImageMatrix());
      this.highLightView.updateRect();
    }
  }

  public boolean onTouchEvent(MotionEvent event)
  {
    if (this.highLightView != null)
    {
      switch (event.getAction())
      {
       //按下手指
        case MotionEvent.ACTION_DOWN:
          int edge = this.highLightView.getHandleMode(event.getX(), event.getY());
          // A hit result of 1 starts nothing; 32 selects moving, and any other value selects
          // growing from that edge.
          if (edge != 1)
          {
            this.activeEdge = edge;
        	this.lastX= event.getX();
        	this.lastY=event.getY();
          	this.highLightView.setMode((edge == 32) ? 
            HighLightView.ModifyMode.Move : 
            HighLightView.ModifyMode.Grow);
          }
          break;
        case MotionEvent.ACTION_UP:
        	this.highLightView.setMode(HighLightView.ModifyMode.None);
        	break;
        case MotionEvent.ACTION_MOVE:
          this.highLightView.resize(this.activeEdge, 
            event.getX() - this.lastX, 
            event.getY() - this.lastY);
          this.lastX = event.getX();
          this.lastY = event.getY();

          Rect displayRect = this.highLightView.displayRect;
          // Overhang past each side: left and top come out positive when the rectangle sticks out
          // past the left or top, right and bottom negative past the right or bottom. Left and top
          // win when both sides overhang, so a rectangle 15 pixels past the left edge pans by 15.
          int left = Math.max(0, getLeft() - displayRect.left);
          int right = Math.min(0, getRight() - displayRect.right);
          int top = Math.max(0, getTop() - displayRect.top);
          int bottom = Math.min(0, getBottom() - displayRect.bottom);
          if (left == 0) {
            left = right;
          }
          if (top == 0) {
            top = bottom;
          }
          if ((left != 0) || (top != 0)) {
        	panBy(left, top);
          }
      }

      switch (event.getAction())
      {
      case MotionEvent.ACTION_DOWN:
    	  break;
      case MotionEvent.ACTION_MOVE:
    	  // While the image is at scale 1 it is re-centred on every move; on UP it is re-centred
    	  // at any scale.
    	  if (super.getScale() == 1.0F) {
    		  super.center(true, true);
    	  }
    	  break;
      case MotionEvent.ACTION_UP:
          super.center(true, true);
          break;
      default:
        break;
      }
    }
    // Every event is consumed, even when no highlight is set.
    return true;
  }

  public void setHighLightView(HighLightView hlv) {
    this.highLightView = hlv;
  }
}
