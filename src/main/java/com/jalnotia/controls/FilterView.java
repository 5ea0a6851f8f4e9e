/*
 * Draws one bitmap through a colour-matrix filter, scaled to fit inside the view and centred.
 * setArray changes the filter and setImageBitmap the picture, and each redraws the view.
 */
package com.jalnotia.controls;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.jalnotia.graphic.ImageEffect;

public class FilterView
  extends View
{
  private Bitmap bitmap;
  private Rect dstRect;
  /**
   * Flag 1 is Paint.ANTI_ALIAS_FLAG.
   */
  private final Paint paint = new Paint(1);
  private float[] matrixArray = ImageEffect.identityMatrix;

  public FilterView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    invalidate();
  }

  @Override
  protected void onDraw(Canvas canvas)
  {
    // setImageBitmap must have been called before the first draw, since the bitmap is read here
    // without a null check. A new filter is built from matrixArray on every draw.
    Paint drawPaint = this.paint;
    ColorMatrix colorMatrix = new ColorMatrix();
    colorMatrix.set(this.matrixArray);
    drawPaint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
    Rect drawingRect = new Rect();
    getDrawingRect(drawingRect);
    int bitmapWidth = this.bitmap.getWidth();
    int bitmapHeight = this.bitmap.getHeight();
    int viewHeight = drawingRect.height();
    int viewWidth = drawingRect.width();
    float scale;
    // scale so the bitmap covers the whole view
    if ((float) bitmapHeight / bitmapWidth < (float) viewHeight / viewWidth)
      scale = (float) viewWidth / bitmapWidth;
    else
      scale = (float) viewHeight / bitmapHeight;

    // E.g. a 100x200 bitmap in a 300x300 view: 2 is not below 1, so scale is 300/200 = 1.5, giving
    // 150x300 placed at left 75, top 0, with empty bands on both sides.
    int scaledWidth = (int)(bitmapWidth * scale);
    int scaledHeight = (int)(scale * bitmapHeight);
    int halfViewWidth = viewWidth / 2;
    int halfScaledWidth = scaledWidth / 2;
    int left = halfViewWidth - halfScaledWidth;
    int top = viewHeight / 2 - scaledHeight / 2;
    Rect targetRect = new Rect();
    targetRect.left = left;
    targetRect.top = top;
    targetRect.right = (scaledWidth + left);
    targetRect.bottom = (scaledHeight + top);
    this.dstRect = targetRect;
    canvas.drawBitmap(this.bitmap, null, this.dstRect, drawPaint);
  }

  /**
   * The array is kept by reference, so later edits to it show on the next draw.
   */
  public void setArray(float[] matrixArray)
  {
    this.matrixArray = matrixArray;
    invalidate();
  }

  public void setImageBitmap(Bitmap bitmap)
  {
    this.bitmap = bitmap;
    invalidate();
  }
}
